/*
 * Routes each click on UserCenterActivity's menu by view id. Most ids open another screen: some
 * start their activity directly, while the record, fee and payment entries pass the target class
 * to UserFamilyCardSelectActivity.start. The exit id shows progress and builds a LogoutTask from
 * the stored session id and user name. btn_first, btn_second and btn_cancel each dismiss the
 * health-card dialog first. Ids not listed reach default and do nothing.
 */
package com.brarevia.mobilehospital.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.patientaccount.LogoutTask;
import com.brarevia.mobilehospital.ui.check.CheckMainActivity;
import com.brarevia.mobilehospital.ui.leavehospital.InventoryActivity;
import com.brarevia.mobilehospital.ui.news.NewsActivity;
import com.brarevia.mobilehospital.ui.records.OrderRecordListActivity;
import com.brarevia.mobilehospital.ui.records.RecordActivity;
import com.brarevia.mobilehospital.ui.records.TodayRegsterRecordListActivity;
import com.brarevia.mobilehospital.ui.reservationcheck.ReservationCheckActivity;
import com.brarevia.mobilehospital.ui.survey.UserSurveyActivity;

import java.util.HashMap;

final class UserCenterClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    UserCenterClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;

            case R.id.btn_bind_health_card:
                // This case only opens the dialog; the btn_first, btn_second and btn_cancel cases
                // below each dismiss it.
                activity.showHealthCardDialog();
                break;

            case R.id.exit:
                // Progress is shown before the task is built.
                activity.showProgress();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("SessionID", UserSession.loadUserInfo(activity).sessionId);
                params.put("UserName", UserSession.loadUserInfo(activity).userName);
                // The task gets activity.userInfoRequest, the two session fields and the
                // application context. loadUserInfo is read once per field.
                new LogoutTask(activity.userInfoRequest,
                        params, activity.getApplicationContext());
                break;

            // These entries do not start their screen directly; the target class is handed to
            // UserFamilyCardSelectActivity.start, as are inpatient fee detail and payment history
            // below.
            case R.id.layout_my_his_regist: {
                UserFamilyCardSelectActivity.start(activity, OrderRecordListActivity.class);
                break;
            }

            case R.id.layout_today_order_record: {
                UserFamilyCardSelectActivity.start(activity, TodayRegsterRecordListActivity.class);
                break;
            }

            case R.id.layout_my_his_regist_check: {
                UserFamilyCardSelectActivity.start(activity, ReservationCheckActivity.class);
                break;
            }

            // btn_first and btn_second both open BindFamilyCardNewActivity for the user's own
            // card, with isFamily false and request code 1001. They differ only in haveCard, which
            // is true for btn_first and false for btn_second.
            case R.id.btn_first: {
                activity.dismissHealthCardDialog();
                Intent i = new Intent(activity, BindFamilyCardNewActivity.class);
                i.putExtra("haveCard", true);
                i.putExtra("isFamily", false);
                activity.startActivityForResult(i, 1001);
                break;
            }

            case R.id.btn_second: {
                activity.dismissHealthCardDialog();
                Intent i = new Intent(activity, BindFamilyCardNewActivity.class);
                i.putExtra("haveCard", false);
                i.putExtra("isFamily", false);
                activity.startActivityForResult(i, 1001);
                break;
            }

            // Builds the card details from the stored user info.
            case R.id.user_health_card:
                AccountInfo accountInfo = new AccountInfo();
                // The stored fields map as follows: realName goes into mobile, patientCardId into
                // patientId, healthCardId into cardNo and id into address. CardInfoCallback sends
                // cardInfo's cardNo as CCARDNO and its mobile as NAME.
                accountInfo.setMobile(UserSession.loadUserInfo(activity).realName);
                accountInfo.setPatientId(UserSession.loadUserInfo(activity).patientCardId);
                accountInfo.setCardNo(UserSession.loadUserInfo(activity).healthCardId);
                accountInfo.setAddress(UserSession.loadUserInfo(activity).id);
                Intent intentHealth = new Intent(
                        activity, UserCardInfoActivity.class);
                intentHealth.putExtra("cardInfo", accountInfo);
                // The key here is upper-case IS_FAMILY, while the bind intents above use isFamily;
                // the receiving screen has to read this exact key.
                intentHealth.putExtra("IS_FAMILY", false);
                activity.startActivity(intentHealth);
                break;

            case R.id.layout_inpatient_fee_detail:
                UserFamilyCardSelectActivity.start(activity, InpatientFeeDetailActivity.class);

                break;

            case R.id.layout_inventory_fee_detail:
                Intent invenIntent = new Intent(
                        activity, InventoryActivity.class);
                activity.startActivity(invenIntent);
                break;

            case R.id.layout_out_patient_records:
                // This is the only entry that checks hasHealthCard first. Without a card it shows
                // a toast asking the user to bind one instead of opening RecordActivity.
                if (activity.hasHealthCard()) {
                    Intent intent = new Intent(activity,
                            RecordActivity.class);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(
                            activity.getApplicationContext(),
                            "请先绑定就诊卡！", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.layout_family_manage:
                activity.startActivity(new Intent(activity, FamilyCardListActivity.class));
                break;

            // Cancel only closes the health-card dialog.
            case R.id.btn_cancel:
                activity.dismissHealthCardDialog();
                break;

            case R.id.layout_history_pay_list:
                UserFamilyCardSelectActivity.start(activity, PayRecordActivity.class);
                break;

            // The remaining entries, news, survey, image check records and share, start their
            // screen directly without extras.
            case R.id.layout_inventory_news: {
                Intent intentNews = new Intent(activity, NewsActivity.class);
                activity.startActivity(intentNews);
                break;
            }

            case R.id.layout_account_survey: {
                Intent intentSurvey = new Intent(activity, UserSurveyActivity.class);
                activity.startActivity(intentSurvey);
                break;
            }

            case R.id.layout_image_check_records:
                Intent intent = new Intent(activity, CheckMainActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.layout_share_app:
                activity.startActivity(new Intent(activity, ShareAppActivity.class));
                break;
            // Ids not listed, including clicks from views this listener was not meant for, are
            // ignored.
            default:
                break;
        }

    }

}
