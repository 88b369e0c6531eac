/*
 * Shows the doctors of one department for ExpertVisitListVersion2Activity. onCreateView reads
 * flag, deptInfo, userInfo and orderType from the arguments and binds an adapter over the
 * fragment's own list. For flag 0 it fills the shared params map with session, user, department
 * and card fields, then loadData sends a DoctorListTask for the next clinic date. calendar,
 * pageIndex and params persist across loadData calls, so each call requests one day later than the
 * one before.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.bean.report.SelectionBean;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.network.task.DoctorListTask;
import com.brarevia.mobilehospital.component.network.task.schedule.DiseaseScheduleLoader;
import com.brarevia.mobilehospital.ui.visitlist.adapter.DeptVisitListAdapter;
import com.brarevia.mobilehospital.ui.visitlist.adapter.WeekVisitListAdapter;
import com.brarevia.mobilehospital.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class VisitListVersion2Frament extends Fragment {

    private int flag;
    private DeptInfo deptInfo;
    private UserInfo userInfo;
    private String orderType;

    private ListView listView;

    private HttpResultListener request;

    WeekVisitListAdapter dayAdapter;
    DeptVisitListAdapter flagAdapter;
    ArrayList dayItems = new ArrayList();
    ArrayList flagItems = new ArrayList();
    /**
     * calendar starts at the moment the fragment is created and is moved forward one day per
     * flag-0 loadData call.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * pageIndex starts at 1 and rises by one on each flag-0 load. hasLoaded becomes true only
     * through setLoaded.
     */
    int pageIndex = 1;
    boolean hasLoaded = false;

    private ProgressDialog progressDialog;
    SelectionBean visitResponse;
    Toast toast;
    String inClinicDate;
    private Date selectedDate;
    /**
     * params is kept between calls and shared by both request branches; loadData overwrites only
     * INCLINICDATE each time.
     */
    private HashMap params = new HashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_visit_list, container,
                false);

        flag = getArguments().getInt("flag");

        // For flag 0, deptInfo and userInfo must be present, because their fields are read below
        // without null checks.
        deptInfo = (DeptInfo) getArguments().getSerializable("deptInfo");

        userInfo = (UserInfo) getArguments().getSerializable("userInfo");

        orderType = getArguments().getString("orderType");


        listView = (ListView) view.findViewById(R.id.visit_list_view);
        if (flag == 0) {
            dayAdapter = new WeekVisitListAdapter(this.getActivity(), dayItems);
            dayAdapter.setItems(dayItems);
            listView.setAdapter(dayAdapter);
        } else if (flag == 1) {
            flagAdapter = new DeptVisitListAdapter(this.getActivity(), flagItems);
            flagAdapter.setItems(flagItems);
            listView.setAdapter(flagAdapter);
        }

        // The dialog is created before loadData runs, because loadData shows it straight away.
        progressDialog = new ProgressDialog(this.getActivity());
        visitResponse = new SelectionBean();
        // visitResponse starts with an empty item list rather than a null one.
        visitResponse.setItems(new ArrayList());

        request = new HttpResultListener(callback);

        if (flag == 0) {
            params.put("SESSIONID", userInfo.sessionId);
            params.put("USERNAME", userInfo.userName);
            params.put("INDEPARTMENTID", deptInfo.departmentId);
            params.put("INRESERVATECLASSID", orderType);
            params.put("CARDNOTYPE", "C0514A");
            // An empty health card id or patient card id is sent as "00000000".
            params.put("INCARDNO", TextUtils.isEmpty(userInfo.healthCardId) ? "00000000" : userInfo.healthCardId);
            params.put("INPATIENTID", TextUtils.isEmpty(userInfo.patientCardId) ? "00000000" : userInfo.patientCardId);
            params.put("INSPECIALKINDDESC", "01");
            params.put("MACHINELOCATION", "");
            loadData();
        } else {
            // For any other flag, params is still empty at this point, because it is filled only
            // in the flag-0 branch.
            DiseaseScheduleLoader loader = new DiseaseScheduleLoader(request, params, this.getActivity());
        }

        return view;
    }

    /**
     * Shows a toast, reusing the existing one if present.
     */
    void showToast(int resId) {
        // A single Toast is kept and its text replaced, so rapid calls change the message shown
        // rather than adding more toasts.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }

    void setLoaded() {
        hasLoaded = true;
    }

    /**
     * Advances the clinic date by one day and requests the doctor list for it.
     */
    final void loadData() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(
                R.string.loading_text));
        progressDialog.show();


        if (flag == 0) {
            // The first call moves calendar from today to tomorrow and the second to the day
            // after, so today's date is never requested. Each date is formatted with
            // DateUtil.DATE_PATTERN.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            selectedDate = calendar.getTime();
            inClinicDate = DateUtil.format2(selectedDate, DateUtil.DATE_PATTERN);
            pageIndex++;
            params.put("INCLINICDATE", inClinicDate);
            // A copy of params is passed, so the next call's INCLINICDATE cannot change the map
            // that this task already holds.
            DoctorListTask task = new DoctorListTask(request, new HashMap(params), this.getActivity());
        } else {
            // For a non-zero flag no date is added, and the loader gets the shared params map
            // itself.
            DiseaseScheduleLoader loader = new DiseaseScheduleLoader(request, params, this.getActivity());
        }
    }

    public final void dismissProgress() {
        // Does nothing if the dialog was never created or is not showing.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * This field initialiser runs before onCreateView, so the HttpResultListener built there wraps
     * a non-null callback.
     */
    private ResultCallback callback = new VisitListCallback2(this);

}
