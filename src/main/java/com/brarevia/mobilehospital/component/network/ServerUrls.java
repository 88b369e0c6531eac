/*
 * Builds every server endpoint string once, when the class initializes, by appending a path to
 * BASE_URL, which is the first SERVER_URLS entry and comes from the hospital.server system
 * property when that is set. Because that property read makes BASE_URL a run-time value rather
 * than a compile-time constant, setting the property after the class has loaded changes nothing.
 * Most constants are finished URLs; those containing %1$s-style positional placeholders are
 * templates to fill with String.format, one argument per placeholder, in order.
 */
package com.brarevia.mobilehospital.component.network;

public final class ServerUrls {
    /**
     * Only index 0 is read, through BASE_URL, and System.getProperty returns the literal fallback
     * when hospital.server is unset. Each entry ends in a slash because paths are appended with no
     * separator: a base ending in "/" plus "LoginAccount.do" yields ".../LoginAccount.do", while a
     * base without the slash would fuse the port or directory with the file name, so a value given
     * through the property must end in a slash too.
     */
    private static final String[] SERVER_URLS = new String[]{
            System.getProperty("hospital.server", "http://203.0.113.10:8699/"),
            "http://203.0.113.10:8699/est/",
            "http://192.168.1.67:80/",
            "http://192.168.1.68:80/",
            "http://192.168.1.102:80/",
            "http://192.168.1.176:80/"
    };
    /**
     * Static fields initialize top to bottom, so SERVER_URLS must stay declared above this line;
     * moving it below would be rejected as an illegal forward reference.
     */
    public static final String BASE_URL = SERVER_URLS[0];
    public static final String HEALTH_PEDIA_CATEGORY_LIST_URL = BASE_URL + "GetHealthPediaCategoryList.do";
    public static final String HEALTH_PEDIA_ARTICLE_LIST_URL = BASE_URL + "GetHealthPediaArticleList.do";
    public static final String HEALTH_PEDIA_ARTICLE_DETAIL_URL = BASE_URL + "GetHealthPediaArticleDetail.do";
    /**
     * Same string as BASE_URL; constants above use BASE_URL and those below use HOST_URL, but both
     * resolve to one root. Like BASE_URL it must stay above every constant that reads it, or the
     * forward reference will not compile.
     */
    public static final String HOST_URL = BASE_URL;
    public static final String BODY_PART_LIST_URL = BASE_URL + "GetBodyPartList.do";
    public static final String PART_BODY_LIST_URL = BASE_URL + "GetPartBodyList.do";
    public static final String SIGNS_SYMPTOMS_LIST_URL = HOST_URL + "GetSignsSymptomsList.do";
    public static final String SIGNS_SYMPTOMS_LIST_V2_URL = HOST_URL + "GetSignsSymptomsListVersion2.do";// 症状症候
    public static final String DEPARTMENT_DISEASE_LIST_V2_URL = HOST_URL + "GetDeptmentDiseaseListVersion2.do";
    public static final String ORGAN_LIST_URL = HOST_URL + "GetOrganList.do";
    public static final String ORGAN_DISEASE_LIST_URL = HOST_URL + "GetOrganDiseaseList.do";
    public static final String DISEASE_DETAIL_LIST_URL = HOST_URL + "GetDiseaseDetailList.do";
    public static final String DISEASE_CATEGORY_LIST_URL = HOST_URL + "GetDiseaseCategoryList.do";
    public static final String DISEASE_LIST_URL = HOST_URL + "GetDiseaseList.do";
    public static final String DISEASE_LIST_BY_NAME_URL = HOST_URL + "GetDiseaseListByDiseaseName.do";
    public static final String MEDICINE_LIST_BY_NAME_URL = HOST_URL + "GetMedicineListByMedicineName.do";
    public static final String DISEASE_DETAIL_URL = HOST_URL + "GetDiseaseDetail.do";
    public static final String DISEASE_LIST_BY_ID_URL = HOST_URL + "GetDeaseListByDiseaseId.do";
    public static final String MAIN_UNIT_LIST_URL = HOST_URL + "GetMainUnitList.do";
    public static final String SMALL_DEPARTMENT_BY_MAIN_UNIT_URL = HOST_URL + "GetSmalldeptmentByMainUnit.do";
    public static final String DISEASE_LIST_BY_DEPARTMENT_URL = HOST_URL + "GetDiseaseListByDeptment.do";
    public static final String MEDICINE_CATEGORY_LIST_URL = HOST_URL + "GetMedicineCategoryList.do";
    public static final String MEDICINE_LIST_URL = HOST_URL + "GetMedicineList.do";
    public static final String MEDICINE_DETAIL_URL = HOST_URL + "GetMedicineDetail.do";
    public static final String EXAMINATION_LIST_URL = HOST_URL + "GetExaminationList.do";
    public static final String EXAMINATION_DETAIL_URL = HOST_URL + "GetExaminationDetail.do";
    public static final String SHOP_LIST_URL = HOST_URL + "GetShopList.do";
    public static final String YY_ALL_DT_INFO_URL = HOST_URL + "GetYYAllDTInfo.do";
    public static final String YY_DO_INFO_URL = HOST_URL + "GetYYDOInfo.do";
    public static final String SAVE_YY_INFO_URL = HOST_URL + "GetSaveYYInfo.do";
    public static final String YY_ALL_DEPARTMENT_INFO_URL = HOST_URL + "GetYYAllDepartmentInfoForMobile.do";
    public static final String YY_DOCTOR_INFO_URL = HOST_URL + "GetYYDoctorInfoForMobile.do";
    public static final String SAVE_YY_REGISTER_URL = HOST_URL + "SaveYYRegisterForMobile.do";
    public static final String HISTORY_REGISTER_INFO_URL = HOST_URL + "GetHistoryRegisterInfo.do";
    public static final String RESERVATION_CANCEL_URL = HOST_URL + "ReservateCancleForMobile.do";
    /**
     * Template with two positional arguments: String.format(TODAY_REGISTER_INFO_URL, "s1", "bob")
     * gives "<base>GetTodayRegisterInfo.do?SESSIONID=s1&USERNAME=bob". Passing fewer arguments
     * than placeholders throws MissingFormatArgumentException, extra ones are ignored, and format
     * does not URL-encode, so a value containing & or a space would break the query unless encoded
     * first.
     */
    public static final String TODAY_REGISTER_INFO_URL = HOST_URL + "GetTodayRegisterInfo.do?SESSIONID=%1$s&USERNAME=%2$s";
    public static final String RESERVATION_INFO_URL = HOST_URL + "GetReservateInfo.do";
    public static final String REVERT_INFO_URL = HOST_URL + "GetRevertInfo.do";
    public static final String RESERVATION_CANCEL_INFO_URL = HOST_URL + "GetReservateCancleInfo.do";
    public static final String PRENOS_INFO_URL = HOST_URL + "GetPrenosInfo.do";
    public static final String PATIENT_ITEMS_INFO_URL = HOST_URL + "GetPatientItemsInfoForMobile.do";
    /**
     * Takes three arguments, the values for SESSIONID, USERNAME and PATIENTNAME in that order; the
     * %3$s slot always takes the third argument.
     */
    public static final String PATIENT_INFO_URL = HOST_URL + "GetPatientInfo.do?SESSIONID=%1$s&USERNAME=%2$s&PATIENTNAME=%3$s";
    public static final String SAVE_BILL_ITEMS_INFO_URL = HOST_URL + "GetSaveBillItemsInfo.do?SESSIONID=%1$s&USERNAME=%2$s&PATIENTNAME=%3$s";
    public static final String ACCOUNT_DEPOSIT_INFO_URL = HOST_URL + "GetAccountDepositInfo.do?SESSIONID=%1$s&USERNAME=%2$s&PATIENTNAME=%3$s";
    public static final String INPATIENT_FEE_INFO_URL = HOST_URL + "QueryInpatinetFeeInfo.do";
    public static final String CHANGE_PATIENT_ITEM_STATUS_URL = HOST_URL + "ChangePatientItemStatusForMobile.do";
    public static final String MY_JH_INFO_URL = HOST_URL + "GetMyJHInfo.do";
    public static final String NURSE_STATION_INFO_URL = HOST_URL + "GetNurseStationInfo.do";
    public static final String NS_STATION_INFO_URL = HOST_URL + "GetNSStationInfo.do";
    public static final String NS_STATION_ITEM_INFO_URL = HOST_URL + "GetNSStationItemInfo.do";
    public static final String SEARCH_REPORT_URL = HOST_URL + "SearchReport.do";
    public static final String SEARCH_REPORT_DETAIL_URL = HOST_URL + "SearchReportDetailInfo.do";
    /**
     * These six templates spell their query keys SessionID and UserName, unlike the upper-case
     * SESSIONID and USERNAME in the other templates; the keys go out exactly as written, so keep
     * each endpoint's casing when editing or sharing code between the two groups.
     */
    public static final String ULTRASONIC_LIST_URL = HOST_URL + "GetUltrasonicListForPatient.do?SessionID=%1$s&UserName=%2$s";
    public static final String ULTRASONIC_DETAIL_URL = HOST_URL + "GetUltrasonicDetailForPatient.do?SessionID=%1$s&UserName=%2$s";
    public static final String IMAGING_LIST_URL = HOST_URL + "GetImagingListForPatient.do?SessionID=%1$s&UserName=%2$s";
    public static final String IMAGING_DETAIL_URL = HOST_URL + "GetImagingDetailForPatient.do?SessionID=%1$s&UserName=%2$s";
    public static final String CARDIOGRAM_LIST_URL = HOST_URL + "GetCardiogramListForPatient.do?SessionID=%1$s&UserName=%2$s";
    public static final String CARDIOGRAM_DETAIL_URL = HOST_URL + "GetCardiogramDetailForPatient.do?SessionID=%1$s&UserName=%2$s";
    public static final String INPATIENT_INFO_URL = HOST_URL + "GetInpatientInfoForMobile.do";
    public static final String MZ_LIST_URL = HOST_URL + "GetMZListForMobile.do";
    /**
     * Unlike the .do paths, this one already carries a query string, so any extra parameter
     * appended to it must start with & rather than ?; it still shares the same base as every other
     * constant.
     */
    public static final String SELECTED_ILLNESS_DETAIL_URL = HOST_URL + "hospital_http/hospital.php?method=getSelectedIllnessDetail";
    public static final String LOGIN_URL = HOST_URL + "LoginAccount.do";
    public static final String LOGIN_NEW_URL = HOST_URL + "LoginAccountNew.do";
    public static final String PATIENT_ZY_NO_URL = HOST_URL + "getPatientZYNo.do";
    public static final String USER_REGISTER_URL = HOST_URL + "UserRegisterNew.do";
    public static final String FORGOT_PASSWORD_URL = HOST_URL + "ForgotPassword.do";
    public static final String LOGOUT_URL = HOST_URL + "LogoutAccount.do";
    public static final String PHONE_VERIFICATION_CODE_URL = HOST_URL + "GetPhoneVerificationCode.do";
    public static final String CHANGE_PASSWORD_URL = HOST_URL + "ChangePassword.do";
    public static final String USER_MODIFY_INFO_URL = HOST_URL + "UserModifyInfo.do";
    public static final String BIND_PATIENT_CARD_URL = HOST_URL + "BindPatientCard.do";
    public static final String BIND_PATIENT_HEALTH_CARD_URL = HOST_URL + "BindPatientHealthCard.do";
    public static final String CHECK_UPGRADE_URL = HOST_URL + "CheckUpgrade.do";
    /**
     * ApkType=1 is fixed inside the string, so further parameters must be joined with &.
     */
    public static final String HOME_PICTURES_URL = HOST_URL + "GetHomePictures.do?ApkType=1";
    public static final String EXPERT_VISIT_LIST_URL = HOST_URL + "GetExpertVisitList.do";
    public static final String DISEASE_VISIT_LIST_URL = HOST_URL + "GetDiseaseVisitList.do";
    public static final String EXPERT_LIST_URL = HOST_URL + "GetExpertList.do";
    public static final String EXPERT_DETAIL_URL = HOST_URL + "GetExpertDetail.do";
    public static final String FAMILY_CARD_LIST_URL = HOST_URL + "GetFamilyCardList.do";
    public static final String BIND_FAMILY_CARD_URL = HOST_URL + "BindFamilyCard.do";
    public static final String UNBIND_FAMILY_CARD_URL = HOST_URL + "UnBindFamilyCard.do";
    public static final String UNBIND_FAMILY_HEALTH_CARD_URL = HOST_URL + "UnBindFamilyHealthCard.do";
    public static final String BIND_FAMILY_HEALTH_CARD_URL = HOST_URL + "BindFamilyHealthCard.do";
    public static final String CARD_INFO_URL = HOST_URL + "GetCardInfo.do?SESSIONID=%1$s&USERNAME=%2$s";
    /**
     * Four arguments: the values for SESSIONID, USERNAME, PATIENTNAME and TYPE, in that order,
     * while CARD_INFO_URL just above takes only the first two.
     */
    public static final String CTZN_CARD_INFO_URL = HOST_URL + "GetCtznCardInfo.do?SESSIONID=%1$s&USERNAME=%2$s&PATIENTNAME=%3$s&TYPE=%4$s";
    public static final String PERSONAL_INFO_URL = HOST_URL + "GetPersonalInfo.do";
    /**
     * GENERATE_ORDER_URL, ALIPAY_URL, ALIY_PAY_BACK_URL and ZYYJJ_URL each take two arguments, for
     * SESSIONID and USERNAME; INPATIENT_INFO_BY_ID_URL below needs a third for PATIENTNAME.
     */
    public static final String GENERATE_ORDER_URL = HOST_URL + "GenerateOreder.do?SESSIONID=%1$s&USERNAME=%2$s";
    public static final String PAYMENT_RECORDS_URL = HOST_URL + "PaymentRecords.do";
    public static final String ALIPAY_URL = HOST_URL + "GetAlipay.do?SESSIONID=%1$s&USERNAME=%2$s";
    public static final String ALIY_PAY_BACK_URL = HOST_URL + "AliyPayBackForApp.do?SESSIONID=%1$s&USERNAME=%2$s";
    public static final String ZYYJJ_URL = HOST_URL + "GetZYYJJ.do?SESSIONID=%1$s&USERNAME=%2$s";
    public static final String INPATIENT_INFO_BY_ID_URL = HOST_URL + "GetInpatientInfoByID.do?SESSIONID=%1$s&USERNAME=%2$s&PATIENTNAME=%3$s";
    public static final String BIND_NEW_PHONE_URL = HOST_URL + "BindNewPhone.do";
    public static final String UNBIND_HEALTH_CARD_URL = HOST_URL + "UnbindHealthCard.do";
    public static final String PATIENT_BY_IDENTIFY_URL = HOST_URL + "GetPatientByIdentify.do";
    public static final String QUESTIONNAIRE_QUESTIONS_URL = HOST_URL + "QueryQuestionsByquestionnaireSurcry.do";
    public static final String SUBMIT_ANSWER_URL = HOST_URL + "SubmitAnswer.do";
    /**
     * Resolves to exactly the same string as DISEASE_CATEGORY_LIST_URL, so either constant reaches
     * one endpoint; they are separate constants, so changing one path does not change the other.
     */
    public static final String DISEASE_CATEGORY_LIST_URL_2 = HOST_URL + "GetDiseaseCategoryList.do";
    public static final String SATISFACTION_LIST_URL = HOST_URL + "GetSatisfactionList.do";
    /**
     * Holds the same string as SATISFACTION_LIST_URL; editing one leaves the other untouched.
     */
    public static final String SATISFACTION_LIST_URL_2 = HOST_URL + "GetSatisfactionList.do";
    public static final String EXAM_QUESTIONS_URL = HOST_URL + "QueryQuestionsByExam.do";
    public static final String EXAM_QUESTION_VIEW_URL = HOST_URL + "QueryQuestionByExamForView.do";
    public static final String POST_SATISFACTION_ANSWER_URL = HOST_URL + "PostSatisfactionAnswerList.do";
    public static final String BOOKED_CHECK_INFO_URL = HOST_URL + "GetBookedCheckInfoByYZCardNO.do";
    public static final String NOTICE_LIST_URL = HOST_URL + "QueryNoticeList.do";
    public static final String NOTICE_DETAIL_URL = HOST_URL + "QueryNoticeDetailByID.do";
    public static final String NEWS_URL = HOST_URL + "QueryNews.do";
    /**
     * Paths from here on mix leading cases (querytPatientZyrecordList.do, payRecordList.do,
     * getCanRegister.do); each is sent as spelled, so copy it character for character rather than
     * normalizing it to the Get... style used above.
     */
    public static final String PATIENT_ZY_RECORD_LIST_URL = HOST_URL + "querytPatientZyrecordList.do";
    public static final String INPATIENT_FEE_DETAIL_URL = HOST_URL + "QuerytInPatientFeeDetail.do";
    /**
     * No placeholders here, unlike ALIPAY_URL above; it is a finished URL, and String.format would
     * return it unchanged because it contains no % sign.
     */
    public static final String ALIPAY_SIGN_URL = HOST_URL + "AlipaySign.do";
    public static final String WEIFUTONG_SIGN_URL = HOST_URL + "WeifutongSign.do";
    public static final String PAY_RECORD_LIST_URL = HOST_URL + "payRecordList.do";
    public static final String CAN_REGISTER_TYPE_URL = HOST_URL + "CanRegisterType.do";
    public static final String REGISTER_INFO_URL = HOST_URL + "GetRegisterInfo.do";
    public static final String CAN_REGISTER_URL = HOST_URL + "getCanRegister.do";
    public static final String ALL_DEPARTMENT_INFO_URL = HOST_URL + "getAllDepartmentInfo2Vo.do";// 全部科室信息
    public static final String CURRENT_EXPERT_INFO_URL = HOST_URL + "getGetCurrentExpertInfo2.do";
    public static final String CURRENT_REGISTER_INFO_URL = HOST_URL + "GetRegisterInfoForCurrent.do";
    /**
     * Holds the same string as HISTORY_REGISTER_INFO_URL above; the two constants are independent,
     * so editing one does not move the other.
     */
    public static final String HISTORY_REGISTER_INFO_URL_2 = HOST_URL + "GetHistoryRegisterInfo.do";// 查询患者历次就诊信息
    public static final String CURRENT_REGISTER_URL = HOST_URL + "getGetCurrentRegister.do";
    public static final String GUIDE_CLINIC_INFO_URL = HOST_URL + "getGuideClinicInfo.do";
    public static final String MZ_BILL_LIST_URL = HOST_URL + "GetMZBillList.do";// 门诊缴费
    public static final String MZ_BILL_DETAIL_URL = HOST_URL + "GetMZBillDetail.do";
    /**
     * New endpoints can go anywhere below HOST_URL, since each initializer reads only BASE_URL or
     * HOST_URL and never another endpoint constant.
     */
    public static final String MODIFY_CTZN_CARD_URL = HOST_URL + "getModifyCtznCardRegistered.do";
}
