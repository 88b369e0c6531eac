/*
 * Collects the int result codes and the request URLs the app sends to its server. SERVER_ADDRESS
 * is taken from the first entry of a base-address table, and nearly every URL is that base plus an
 * endpoint path, so changing the base moves them together. Some URLs are templates whose %1$s,
 * %2$s and later placeholders callers fill with String.format; the rest are bare paths. All fields
 * are static and final and are evaluated once, when the class is first initialized.
 */
package com.brarevia.mobilehospital.base;

/**
 * @Project_Name:MobileHospital
 * @Intro:一些网络数据请求的要用到的东西
 */
public class HttpConstants {

    // 0 ****************************成功*******************************//
    public static final int SUCCESS = 0;

    // 1 ****************************查询返回****************************//
    public static final int ERROR_CONNECT_FAILED = 1;
    /**
     * SUCCESS, ERROR_CONNECT_FAILED and this code take 0, 1 and 2. A new outcome needs an unused
     * number so that code comparing against these values can still tell the results apart.
     */
    public static final int ERROR_PARSEXML_FALIED = 2;


    /**
     * Index 0 reads the Java system property hospital.server and falls back to the literal beside
     * it when the property is unset, so the base can be switched at launch without editing the
     * table. Each entry ends with a slash because endpoint paths are appended with no separator. A
     * base ending in "/" plus "LoginAccount.do" gives ".../LoginAccount.do"; without the slash,
     * the last segment of the base and the path would run together.
     */
    private static final String[] urls = {
            System.getProperty("hospital.server", "http://203.0.113.27:8699/"),// 测试地址
            "http://192.168.1.69:8080/",// 待解析的地址
            "http://203.0.113.27:8699/est/",// 251中心平台地址
            "http://192.168.1.67:80/",// 221本地测试
            "http://192.168.1.68:80/",// 227本地测试
            "http://192.168.1.102:80/",
            "http://192.168.1.176:80/",
            "http://192.168.252.155:8080/"// SSO接口地址
    };
    /**
     * The value comes from System.getProperty, so this is not a compile-time constant. It, and
     * every URL concatenated from it, is computed when HttpConstants initializes, and other
     * classes read it at run time instead of inlining it. For example, with the property unset,
     * USER_LOGIN_URL is the fallback literal followed by LoginAccount.do.
     */
    public static final String SERVER_ADDRESS = urls[0];

    /**
     * This is an absolute URL that is not built from SERVER_ADDRESS, so setting hospital.server
     * does not change it.
     */
    public static final String GET_UNIONPAY_URL = "http://10.60.18.61:8599/produceUnionpayNo.do";

    // *************-首页-*************//
    /**
     * 获取首页的图片信息的地址信息
     */
    public static final String GET_HOME_PICTURES_INFO = (SERVER_ADDRESS
            + "GetHomePictures.do?ApkType=1");

    // ************-健康百科-**************//
    /**
     * 获取健康百科分类列表
     */
    public static final String GET_HEALTHPEDIA_CATEGORY_LIST_URL = (SERVER_ADDRESS
            + "GetHealthPediaCategoryList.do");

    /**
     * 获取健康百科文章列表
     */
    public static final String GET_HEALTHPEDIA_ARTICLE_LIST_URL = (SERVER_ADDRESS
            + "GetHealthPediaArticleList.do");

    /**
     * 获取健康百科文章详情
     */
    public static final String GET_HEALTHPEDIA_ARTICLE_DETAIL_URL = (SERVER_ADDRESS
            + "GetHealthPediaArticleDetail.do");

    /**
     * 获取健康百科文章列表的图片路径（后缀已经有了）
     */
    public static final String GET_HEALTHPEDIA_ARTICLE_LIST_PHOTO_URL = (SERVER_ADDRESS);

    // ************-疾病百科-**************//

    /**
     * 获取身体部位列表
     */
    public static final String GET_BODY_PART_LIST_URL = (SERVER_ADDRESS
            + "GetBodyPartList.do");

    /**
     * 获取身体部位对应符号和体征
     */
    public static final String GET_PART_BODY_LIST_URL = (SERVER_ADDRESS
            + "GetPartBodyList.do");

    /**
     * 获取身体部位对应症状列表
     */
    public static final String GET_BODY_SYMPTOM_LIST_URL = (SERVER_ADDRESS
            + "GetSignsSymptomsList.do");

    /**
     * 获取身体部位对应症状列表---第二版
     */
    public static final String GET_BODY_SYMPTOM_LIST_VERSION2_URL = (SERVER_ADDRESS
            + "GetSignsSymptomsListVersion2.do");

    /**
     * 获取症状对应的科别
     */
    public static final String GET_DISEASE_DEPART_LIST_URL = (SERVER_ADDRESS
            + "GetDeptmentDiseaseListVersion2.do");

    /**
     * 获取身体部位对应具体部位的人体组织列表
     */

    public static final String GET_BODY_ORGAN_LIST_URL = (SERVER_ADDRESS
            + "GetOrganList.do");

    /**
     * 获取人体组织对应的疾病列表
     */
    public static final String GET_BODY_DISEASE_LIST_URL = (SERVER_ADDRESS
            + "GetOrganDiseaseList.do");

    /**
     * 获取疾病详情列表
     */
    public static final String GET_BODY_DISEASE_DETAIL_URL = (SERVER_ADDRESS
            + "GetDiseaseDetailList.do");

    /**
     * 获取疾病科别列表 URL
     */
    public static final String GET_DISEASE_CATEGORY_LIST_URL = (SERVER_ADDRESS
            + "GetDiseaseCategoryList.do");

    /**
     * 获取疾病列表 URL （根据科别ID获取对应具体疾病的列表的URL）
     */
    public static final String GET_DISEASE_INFO_LIST_URL = (SERVER_ADDRESS
            + "GetDiseaseList.do");

    /**
     * 获取疾病列表 URL (根据疾病的name来获取的疾病的列表)
     */
    public static final String GET_DISEASE_INFO_LIST_BYNAME_URL = (SERVER_ADDRESS
            + "GetDiseaseListByDiseaseName.do");

    /**
     * 获取药品列表 URL (根据药品的name来获取的药品的列表)
     */
    public static final String GET_MEDICINE_INFO_LIST_BYNAME_URL = (SERVER_ADDRESS
            + "GetMedicineListByMedicineName.do");

    /**
     * 获取疾病详情 URL
     */
    public static final String GET_DISEASE_DETAIL_URL = (SERVER_ADDRESS
            + "GetDiseaseDetail.do");

    /**
     * 通过疾病ID来获取科别以及症状等以外的详细的信息
     */
    public static final String GET_DISEASE_DETAIL_BYID_URL = (SERVER_ADDRESS
            + "GetDeaseListByDiseaseId.do");

    /**
     * 获取主科别
     */
    public static final String GET_MAIN_UNIT_LIST_URL = (SERVER_ADDRESS
            + "GetMainUnitList.do");

    /**
     * 根据大科获取小科别
     */
    public static final String GET_SMALL_DEPTMENT_BY_MAIN_UNIT_URL = (SERVER_ADDRESS
            + "GetSmalldeptmentByMainUnit.do");

    /**
     * 根据科别获取对应的疾病列表
     */
    public static final String GET_DISEASE_LIST_BY_DEPTMENT_URL = (SERVER_ADDRESS
            + "GetDiseaseListByDeptment.do");

    // ************-药品库-**************//
    /**
     * 获得药品分类列表
     */
    public static final String GET_MEDICINE_CATEGORY_LIST_URL = (SERVER_ADDRESS
            + "GetMedicineCategoryList.do");

    /**
     * 获取药品列表
     */
    public static final String GET_MEDICINE_INFO_LIST_URL = (SERVER_ADDRESS
            + "GetMedicineList.do");

    /**
     * 获取药品详情
     */
    public static final String GET_MEDICINE_DETAIL_URL = (SERVER_ADDRESS
            + "GetMedicineDetail.do");

    // ************-检查项目-**************//

    /**
     * 获取检查项目列表
     */
    public static final String GET_EXAMINATION_LIST_URL = (SERVER_ADDRESS
            + "GetExaminationList.do");

    /**
     * 获取检查项目详情
     */
    public static final String GET_EXAMINATION_DETAIL_URL = (SERVER_ADDRESS
            + "GetExaminationDetail.do");

    // ************-药店-**************//
    /**
     * 获取药店信息列表
     */
    public static final String GET_SHOPINFO_LIST_URL = (SERVER_ADDRESS
            + "GetShopList.do");

    // ************-挂号-**************//
    /**
     * 获取所有院区的所有科室的信息
     */
    public static final String GET_YY_DEPARENT_INFO_URL_FROM_JUST = (SERVER_ADDRESS
            + "GetYYAllDTInfo.do");

    /**
     * 获取医生信息
     */
    public static final String GET_YY_DOCTOR_INFO_URL_FROM_JUST = (SERVER_ADDRESS
            + "GetYYDOInfo.do");

    /**
     * 提交预约信息
     */
    public static final String SAVE_REGISTER_INFO_URL = (SERVER_ADDRESS
            + "GetSaveYYInfo.do");

    /**
     * 获取所有医院的所有科别的科别信息
     */
    public static final String GET_YY_DEPARENT_INFO_URL = (SERVER_ADDRESS
            + "GetYYAllDepartmentInfoForMobile.do");


    /**
     * 获取医生信息
     */
    public static final String GET_YY_DOCTOR_INFO_URL = (SERVER_ADDRESS
            + "GetYYDoctorInfoForMobile.do");

    /**
     * 提交预约信息
     */
    public static final String SAVE_YY_REGISTER_URL = (SERVER_ADDRESS
            + "SaveYYRegisterForMobile.do");

    /**
     * 获取挂号信息
     */
    public static final String GET_REGISTER_INFO_URL = (SERVER_ADDRESS
            + "GetHistoryRegisterInfo.do");

    /**
     * 预约取消
     */
    public static final String RESERVATE_CANCLE_URL = (SERVER_ADDRESS
            + "ReservateCancleForMobile.do");

    /**
     * 获取今日挂号信息
     */
    public static final String GET_TODAY_REGISTER_INFO = (SERVER_ADDRESS + "GetTodayRegisterInfo.do?SESSIONID=%1$s&USERNAME=%2$s");


    /**
     * 获取可预约信息
     */
    public static final String GET_RESERVATE_INFO_URL = (SERVER_ADDRESS
            + "GetReservateInfo.do");

    /**
     * GET_TODAY_REGISTER_INFO above must go through String.format(GET_TODAY_REGISTER_INFO,
     * sessionId, userName) to replace %1$s and %2$s. This URL has no placeholders and is used as
     * it stands.
     */
    public static final String GET_REVERTI_NFO_URL = (SERVER_ADDRESS
            + "GetRevertInfo.do");

    /**
     * 获取预约取消信息
     */
    public static final String GET_RESERVATE_CANCLE_INFO = (SERVER_ADDRESS
            + "GetReservateCancleInfo.do");

    /**
     * This is a bare path with no query string, so a caller appending parameters has to begin them
     * with "?".
     */
    public static final String GET_PRE_NOS_INFO_URL = (SERVER_ADDRESS
            + "GetPrenosInfo.do");

    /**
     * 获取病人的诊疗项目信息
     */
    public static final String GET_PATIENT_ITEMS_INFO_URL = (SERVER_ADDRESS
            + "GetPatientItemsInfoForMobile.do");

    /**
     * 获取病人信息
     */
    public static final String GET_PATIENT_INFO = (SERVER_ADDRESS
            + "GetPatientInfo.do?SESSIONID=%1$s&USERNAME=%2$s&PATIENTNAME=%3$s");

    /**
     * 获取要缴费的诊疗信息
     */
    public static final String GET_SAVE_BILLITEMS_INFO = (SERVER_ADDRESS
            + "GetSaveBillItemsInfo.do?SESSIONID=%1$s&USERNAME=%2$s&PATIENTNAME=%3$s");


    /**
     * 获取病人押金信息
     */
    public static final String GET_ACCOUNT_DEPOSIT_INFO = (SERVER_ADDRESS
            + "GetAccountDepositInfo.do?SESSIONID=%1$s&USERNAME=%2$s&PATIENTNAME=%3$s");

    /**
     * 查询住院病人的费用账单信息
     */
    public static final String QUERY_INPATIENT_FEE_INFO = (SERVER_ADDRESS
            + "QueryInpatinetFeeInfo.do");

    /**
     * 更改诊疗项目状态
     */
    public static final String CHANGE_PATIENT_ITEM_STATUS_URL = (SERVER_ADDRESS
            + "ChangePatientItemStatusForMobile.do");

    // ************-护士-**************//

    public static final String GET_MY_PROCESSION_INFO_URL = (SERVER_ADDRESS
            + "GetMyJHInfo.do");

    /**
     * 获取所有护士站的信息
     */
    public static final String GET_NURSE_STATION_INFO_URL = (SERVER_ADDRESS
            + "GetNurseStationInfo.do");

    /**
     * 获取一个护士站的信息
     */
    public static final String GET_SUB_STATION_INFO_URL = (SERVER_ADDRESS
            + "GetNSStationInfo.do");

    /**
     * 获取护士站内具体项目的信息
     */
    public static final String GET_SUB_PROCESSION_NFO_URL = (SERVER_ADDRESS
            + "GetNSStationItemInfo.do");

    /**
     * 查询报告（非诊疗项目）
     */
    public static final String GET_REPORT_URL = SERVER_ADDRESS
            + "SearchReport.do";
    /**
     * 查询报告详细信息（非诊疗项目）
     */
    public static final String GET_REPORT_DETAIL_URL = SERVER_ADDRESS
            + "SearchReportDetailInfo.do";

    /**
     * 获取超声列表
     */
    public static final String GET_ULTRASONIC_LIST = SERVER_ADDRESS
            + "GetUltrasonicListForPatient.do?SessionID=%1$s&UserName=%2$s";

    /**
     * 获取超声详情
     */
    public static final String GET_ULTRASONIC_DETAIL = SERVER_ADDRESS
            + "GetUltrasonicDetailForPatient.do?SessionID=%1$s&UserName=%2$s";

    /**
     * 获取影像列表
     */
    public static final String GET_IMAGING_LIST = SERVER_ADDRESS
            + "GetImagingListForPatient.do?SessionID=%1$s&UserName=%2$s";

    /**
     * 获取影像详情
     */
    public static final String GET_IMAGING_DETAIL = SERVER_ADDRESS
            + "GetImagingDetailForPatient.do?SessionID=%1$s&UserName=%2$s";

    /**
     * 获取心电列表
     */
    public static final String GET_CARDIOGRAM_LIST = SERVER_ADDRESS
            + "GetCardiogramListForPatient.do?SessionID=%1$s&UserName=%2$s";

    /**
     * 获取心电详情
     */
    public static final String GET_CARDIOGRAM_DETAIL = SERVER_ADDRESS
            + "GetCardiogramDetailForPatient.do?SessionID=%1$s&UserName=%2$s";

    /**
     * 获取住院列表
     */
    public static final String GET_INPATIENT_LIST_URL = SERVER_ADDRESS
            + "GetInpatientInfoForMobile.do";

    /**
     * 获取门诊列表
     */
    public static final String GET_OUTPATIENT_LIST_URL = SERVER_ADDRESS
            + "GetMZListForMobile.do";

    // ************-报告查询-**************//
    public static final String GET_REPORT_LIST_URL = (SERVER_ADDRESS + "hospital_http/hospital.php?method=getSelectedIllnessDetail");

    // ************ 用户管理 **************//
    public static final String USER_LOGIN_URL = (SERVER_ADDRESS + "LoginAccount.do");


    // ************ 融合登陆**************//
    public static final String USER_LOGIN_URL_NEW = (SERVER_ADDRESS + "LoginAccountNew.do");

    // 获取住院号
    public static final String GET_PATIENTZYNO = (SERVER_ADDRESS + "getPatientZYNo.do");

    /**
     * The user-management URLs from here through CHECK_UPDATE_URL are bare paths with no
     * placeholders. Unlike the SESSIONID/USERNAME templates, they carry no session or user values
     * in the URL itself.
     */
    public static final String USER_REGISTER_URL = (SERVER_ADDRESS + "UserRegisterNew.do");

    public static final String USER_FIND_PSW_URL = (SERVER_ADDRESS + "ForgotPassword.do");

    /**
     * The logout path is separate from the login paths above, so changing a login endpoint leaves
     * this one as it is.
     */
    public static final String USER_LOGOUT_URL = (SERVER_ADDRESS + "LogoutAccount.do");

    public static final String USER_GET_PHONE_CODE_URL = (SERVER_ADDRESS + "GetPhoneVerificationCode.do");

    public static final String USER_CHANGE_PSW_URL = (SERVER_ADDRESS + "ChangePassword.do");

    public static final String USER_MODIFY_INFO = (SERVER_ADDRESS + "UserModifyInfo.do");

    /**
     * This path differs from USER_BIND_HEALTH_CARD_URL below only in the word Health; keep the two
     * apart when editing, because each targets its own endpoint.
     */
    public static final String USER_BIND_CARD_URL = (SERVER_ADDRESS + "BindPatientCard.do");

    public static final String USER_BIND_HEALTH_CARD_URL = (SERVER_ADDRESS + "BindPatientHealthCard.do");

    public static final String CHECK_UPDATE_URL = (SERVER_ADDRESS + "CheckUpgrade.do");

    // ************-专家出诊-**************//
    /**
     * 获取专家出诊列表
     */
    public static final String GET_EXPERT_VISIT_LIST = (SERVER_ADDRESS
            + "GetExpertVisitList.do");

    /**
     * 获取疾病出诊列表
     */
    public static final String GET_DISEASE_VISIT_LIST = (SERVER_ADDRESS
            + "GetDiseaseVisitList.do");

    /**
     * 获取专家列表
     */
    public static final String GET_EXPERT_LIST = (SERVER_ADDRESS
            + "GetExpertList.do");

    /**
     * 获取专家详情
     */
    public static final String GET_EXPERT_DETAIL = (SERVER_ADDRESS
            + "GetExpertDetail.do");

    /**
     * 获取家庭绑定卡列表信息
     */
    public static final String GET_FAMILY_CARD_LIST = (SERVER_ADDRESS
            + "GetFamilyCardList.do");

    /**
     * 绑定家庭就诊卡
     */
    public static final String BIND_FAMILY_CARD = (SERVER_ADDRESS
            + "BindFamilyCard.do");

    /**
     * 解绑家庭就诊卡
     */
    public static final String UNBIND_FAMILY_CARD = (SERVER_ADDRESS
            + "UnBindFamilyCard.do");

    /**
     * 解绑家庭健康卡
     */
    public static final String UNBIND_FAMILY_HEALTH_CARD = (SERVER_ADDRESS
            + "UnBindFamilyHealthCard.do");

    /**
     * 绑定家庭健康卡
     */
    public static final String BIND_FAMILY_HEALTH_CARD = (SERVER_ADDRESS
            + "BindFamilyHealthCard.do");

    /**
     * 获取诊疗卡信息
     */
    public static final String GET_CARD_INFO = (SERVER_ADDRESS
            + "GetCardInfo.do?SESSIONID=%1$s&USERNAME=%2$s");


    /**
     * 获取居民卡信息
     */
    public static final String GET_CTZN_CARD_INFO = (SERVER_ADDRESS
            + "GetCtznCardInfo.do?SESSIONID=%1$s&USERNAME=%2$s&PATIENTNAME=%3$s&TYPE=%4$s");

    /**
     * 获取个人信息
     */
    public static final String GET_HEALTH_CARD_ACCOUNT_URL = (SERVER_ADDRESS
            + "GetPersonalInfo.do");

    /**
     * 生成订单
     */
    public static final String GENERATE_OREDER = (SERVER_ADDRESS
            + "GenerateOreder.do?SESSIONID=%1$s&USERNAME=%2$s");

    /**
     * 支付记录
     */
    public static final String PAYMENTR_ECORDS = (SERVER_ADDRESS
            + "PaymentRecords.do");

    /**
     * 调用支付宝
     */
    public static final String GET_ALIPAY = (SERVER_ADDRESS
            + "GetAlipay.do?SESSIONID=%1$s&USERNAME=%2$s");


    /**
     * 支付宝支付回调
     */
    public static final String ALIY_PAY_BACK_FOR_APP = (SERVER_ADDRESS
            + "AliyPayBackForApp.do?SESSIONID=%1$s&USERNAME=%2$s");

    /**
     * 获取住院预交金
     */
    public static final String GET_ZYYJJ = (SERVER_ADDRESS
            + "GetZYYJJ.do?SESSIONID=%1$s&USERNAME=%2$s");

    /**
     * 查询住院病人信息
     */
    public static final String GET_INPATIENT_INFO_BY_ID = (SERVER_ADDRESS + "GetInpatientInfoByID.do?SESSIONID=%1$s&USERNAME=%2$s&PATIENTNAME=%3$s");

    /**
     * 绑定新手机
     */
    public static final String BIND_NEW_PHONE = (SERVER_ADDRESS
            + "BindNewPhone.do");

    /**
     * 解绑健康卡号
     */
    public static final String UNBIND_HEALTH_CARD = (SERVER_ADDRESS
            + "UnbindHealthCard.do");

    /**
     * 根据证件查询患者
     */
    public static final String GET_PATIENT_BY_IDENTIFY = (SERVER_ADDRESS
            + "GetPatientByIdentify.do");

    /**
     * 查询问卷调查问题列表
     */
    public static final String GET_QUESTIONS_BY_QUESTIONNAIRE_SURCRY = (SERVER_ADDRESS
            + "QueryQuestionsByquestionnaireSurcry.do");

    /**
     * 问卷提交回答
     */
    public static final String POST_SUBMIT_ANSWER = (SERVER_ADDRESS
            + "SubmitAnswer.do");

    /**
     * This points at GetDiseaseCategoryList.do, the same path as GET_DISEASE_CATEGORY_LIST_URL, so
     * both fields give equal strings. They remain separate constants, and editing one does not
     * change the other.
     */
    public static final String GET_NEWS_LIST_URL = (SERVER_ADDRESS
            + "GetDiseaseCategoryList.do");

    /**
     * 获取满意度问卷列表
     */
    public static final String GET_SATISFACTION_LIST_URL = (SERVER_ADDRESS
            + "GetSatisfactionList.do");

    /**
     * 获取满意度列表评价
     */
    public static final String GET_SATISFACTION_LIST_EVALUATION_URL = (SERVER_ADDRESS
            + "GetSatisfactionList.do");

    /**
     * 点击问卷获取对应的考卷题目信息
     */
    public static final String GET_QUERY_QUESTION_BY_EXAM_URL = (SERVER_ADDRESS
            + "QueryQuestionsByExam.do");

    /**
     * 查看问卷获取对应的考卷题目信息
     */
    public static final String GET_QUERY_QUESTION_BY_EXAM_FRO_VIEW_URL = (SERVER_ADDRESS
            + "QueryQuestionByExamForView.do");

    /**
     * 问卷答案提交
     */
    public static final String POST_SATIS_FACTION_ANSWER_LIST_URL = (SERVER_ADDRESS
            + "PostSatisfactionAnswerList.do");

    /**
     * 预约检查查询信息
     */
    public static final String GET_BOOKED_CHECK_INFO_BY_YZCARD_NO_URL = (SERVER_ADDRESS
            + "GetBookedCheckInfoByYZCardNO.do");

    /**
     * 获取系统通知列表
     */
    public static final String GET_QUERY_NOTICE_LIST_URL = (SERVER_ADDRESS
            + "QueryNoticeList.do");

    /**
     * 获取系统通知详情内容
     */
    public static final String GET_QUERY_NOTICE_DETAIL_BY_ID_URL = (SERVER_ADDRESS
            + "QueryNoticeDetailByID.do");

    /**
     * 获取新闻资讯
     */
    public static final String GET_QUERY_NEWS_URL = (SERVER_ADDRESS
            + "QueryNews.do");

    /**
     * The path is sent exactly as spelled here, including its lower-case start, so keep both
     * spelling and case when editing.
     */
    public static final String GET_QUERY_PATIENT_ZY_RECORD_LIST = (SERVER_ADDRESS
            + "querytPatientZyrecordList.do");

    /**
     * Like the record-list path above, this is a bare path; any identifiers the request needs are
     * not part of the URL built here.
     */
    public static final String GET_QUERY_IN_PATIENT_FEE_DETAIL = (SERVER_ADDRESS
            + "QuerytInPatientFeeDetail.do");

    /**
     * This is a bare path with no placeholders, unlike GET_ALIPAY above, whose %1$s and %2$s take
     * the session ID and user name through String.format.
     */
    public static final String GET_ALIPAY_SIGN = (SERVER_ADDRESS
            + "AlipaySign.do");

    /**
     * The endpoint name does not match the field name, so search by the path string when matching
     * this constant to a server route.
     */
    public static final String GET_WXPAY_SIGN = (SERVER_ADDRESS
            + "WeifutongSign.do");
    /**
     * 获取支付记录
     */
    public static final String GET_PAY_RECORD_LIST = (SERVER_ADDRESS
            + "payRecordList.do");

    /**
     * This targets CanRegisterType.do, while GET_CAN_REGISTER below targets getCanRegister.do;
     * despite the similar names, they are different endpoints.
     */
    public static final String GET_CAN_REGISTER_TYPE = (SERVER_ADDRESS
            + "CanRegisterType.do");

    /**
     * This targets GetRegisterInfo.do. GET_REGISTER_INFO_URL and GET_HISTORY_REGISTER_INFO both
     * point at GetHistoryRegisterInfo.do, so the near-identical names lead to different endpoints.
     */
    public static final String GET_REGISTER_INFO = (SERVER_ADDRESS
            + "GetRegisterInfo.do");

    /**
     * This path starts lower-case and is sent exactly as written.
     */
    public static final String GET_CAN_REGISTER = (SERVER_ADDRESS
            + "getCanRegister.do");
    public static final String GET_ALL_DEPT_INFO2_VO = (SERVER_ADDRESS
            + "getAllDepartmentInfo2Vo.do");
    /**
     * The path is kept exactly as spelled, including the getGet prefix that GET_CURRENT_REGISTER
     * below also uses.
     */
    public static final String GET_CURRENT_EXPERT_INFO2 = (SERVER_ADDRESS
            + "getGetCurrentExpertInfo2.do");

    /**
     * 获取当前挂号信息
     */
    public static final String GET_REGISTER_INFO_FOR_CURRENT = (SERVER_ADDRESS + "GetRegisterInfoForCurrent.do");

    /***
     * 获取已挂号信息
     */
    public static final String GET_HISTORY_REGISTER_INFO = (SERVER_ADDRESS + "GetHistoryRegisterInfo.do");

    /**
     * 获取挂号状态信息
     */
    public static final String GET_CURRENT_REGISTER = (SERVER_ADDRESS + "getGetCurrentRegister.do");

    /**
     * 导医导诊
     */
    public static final String GET_GUIDE_CLINIC_INFO = (SERVER_ADDRESS + "getGuideClinicInfo.do");

    /**
     * 门诊账单列表
     */
    public static final String GET_MZ_BILL_LIST = (SERVER_ADDRESS + "GetMZBillList.do");

    /**
     * 门诊账单详情
     */
    public static final String GET_MZ_BILL_DETAIL = (SERVER_ADDRESS + "GetMZBillDetail.do");

    /**
     * 修改就诊卡
     */
    public static final String GET_MODIFY_CTZN_CARD_REGISTERED = (SERVER_ADDRESS + "getModifyCtznCardRegistered.do");
}
