/*
 * Receives the results of the visit-list requests for a VisitListVersion2Frament and writes them
 * into the fragment's lists and adapters. Department-list responses drive a day-by-day loop. Each
 * response becomes one day's ReportBean in fragment.visitResponse, and loadData is called again
 * until pageIndex passes 7; then all collected days are shown at once. onFailure and onComplete
 * keep the same loop going, so a failed day does not stop the rest. Selection and detail responses
 * are single results, appended straight to dayItems or flagItems.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.KeyValueBean;
import com.brarevia.mobilehospital.bean.patient.DepartmentListBean;
import com.brarevia.mobilehospital.bean.patient.DoctorInfo;
import com.brarevia.mobilehospital.bean.report.DetailListBean;
import com.brarevia.mobilehospital.bean.report.ReportBean;
import com.brarevia.mobilehospital.bean.report.SelectionBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;

final class VisitListCallback2 implements ResultCallback {
    final VisitListVersion2Frament fragment;

    VisitListCallback2(VisitListVersion2Frament frament) {
        this.fragment = frament;
    }

    @Override
    public final void onComplete() {
        // This is the same branch as in onFailure: either continue the day loop or, past day 7,
        // publish what visitResponse already holds. The log and the parse-failure toast follow in
        // both branches.
        if (this.fragment.pageIndex <= 7) {
            this.fragment.loadData();
        } else {
            this.fragment.dismissProgress();
            this.fragment.dayItems.addAll(this.fragment.visitResponse.getItems());
            this.fragment.dayAdapter.notifyDataSetChanged();
        }
        Log.d("VisitListVersion2Frament", "onParseFailed");
        this.fragment.showToast(R.string.parse_data_failed);
    }

    @Override
    public final void onFailure() {
        if (this.fragment.pageIndex <= 7) {
            this.fragment.loadData();
        } else {
            this.fragment.dismissProgress();
            this.fragment.dayItems.addAll(this.fragment.visitResponse.getItems());
            this.fragment.dayAdapter.notifyDataSetChanged();
        }
        Log.d("VisitListVersion2Frament", "onConnectFailed");
        this.fragment.showToast(R.string.net_connect_failed);
    }

    @Override
    public final void onSuccess(Object data) {
        Log.d("VisitListVersion2Frament", "onSucceed");
        if (data instanceof DepartmentListBean) {
            ArrayList arrayList = ((DepartmentListBean) data).departments;
            // Every department response yields one ReportBean, even when it has no doctors, so
            // each requested day keeps a row. Its summary is the fragment's inClinicDate.
            ReportBean report = new ReportBean();
            report.setSummary(fragment.inClinicDate);
            report.setItems(new ArrayList());
            report.setImages(new ArrayList());
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DoctorInfo doctorInfo = (DoctorInfo) it.next();
                // setLoaded runs for every doctor in the response, including one whose seeTime is
                // neither "1" nor "3" and so lands in neither list.
                fragment.setLoaded();
                // The key is the doctor's name and the value is the doctor's id. The adapters'
                // click listeners pass this pair on as name and id.
                KeyValueBean keyValueBean = new KeyValueBean();
                keyValueBean.setKey(doctorInfo.doctorName);
                keyValueBean.setValue(doctorInfo.doctorId);
                // period "1" goes to the morning list, "3" to the afternoon list
                if (doctorInfo.seeTime.equals("1")) {
                    report.getItems().add(keyValueBean);
                } else if (doctorInfo.seeTime.equals("3")) {
                    report.getImages().add(keyValueBean);
                }
            }
            fragment.visitResponse.getItems().add(report);
            Log.i("VisitListVersion2Frament", "-----------获取第" + (fragment.pageIndex - 1) + "天专家排班数据");
            if (fragment.pageIndex > 7) {
                fragment.dismissProgress();
                // After the last day, if no day had any doctor, only the toast appears. The
                // collected days reach dayItems and the adapter only when hasLoaded is set.
                if (!fragment.hasLoaded) {
                    Toast.makeText(fragment.getActivity(), "该科室7天内没有排班", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    fragment.dayItems.addAll(fragment.visitResponse.getItems());
                    fragment.dayAdapter.notifyDataSetChanged();
                    return;
                }
            } else {
                fragment.loadData();
            }
        } else if (data instanceof SelectionBean) {
            SelectionBean selectionBean = (SelectionBean) data;
            // Comparing from the literal side sends a null status to the error branch instead of
            // throwing. Any status other than "0" shows the message ErrorMessages maps from title.
            if ("0".equals(selectionBean.status)) {
                fragment.dayItems.addAll(selectionBean.getItems());
                fragment.dayAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(fragment.getActivity(), ErrorMessages.getErrorMessage(selectionBean.title), Toast.LENGTH_LONG).show();
            }
        } else if (data instanceof DetailListBean) {
            DetailListBean detailListBean = (DetailListBean) data;
            if ("0".equals(detailListBean.status)) {
                fragment.flagItems.addAll(detailListBean.getItems());
                fragment.flagAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(fragment.getActivity(), ErrorMessages.getErrorMessage(detailListBean.title), Toast.LENGTH_LONG).show();
            }
        }
    }
}
