/*
 * Shows one department's expert schedule. onCreate reads the deptInfo, userInfo and orderType
 * extras set by DeptItemClickListener and hands them to a single VisitListVersion2Frament inside a
 * ViewPager. setupTitle then builds the title from the department name and fills the location line
 * from department entries parsed out of the R.xml.department resource. Pause and resume are
 * reported to MobclickAgent analytics.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.PatientCard;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 专家列表页面
 */
public class ExpertVisitListVersion2Activity extends FragmentActivity implements
		View.OnClickListener {

	private ViewPager viewPager;

	private TextView locationView;
	private List departments;
    private DeptInfo deptInfo;
    private UserInfo userInfo;

    private String orderType;

    private final SparseArray<VisitListVersion2Frament> fragments2 = new SparseArray<VisitListVersion2Frament>(
            7);
    private final SparseIntArray dayCounts = new SparseIntArray(7);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_expert_visit_version2_list);
		FrameLayout layoutSettings = (FrameLayout) this.findViewById(R.id.settinglayout);
		layoutSettings.setVisibility(View.INVISIBLE);
		
		//返回事件处理
		TextView returnBtn = (TextView) this.findViewById(R.id.back);
		returnBtn.setOnClickListener(this);
		FragmentManager fragmentManager = this.getSupportFragmentManager();
        // deptInfo must be present in the intent, because setupTitle reads its departmentName
        // without a null check.
        deptInfo = (DeptInfo) this.getIntent().getSerializableExtra("deptInfo");

        userInfo = (UserInfo) this.getIntent().getSerializableExtra("userInfo");


        orderType = this.getIntent().getStringExtra("orderType");


		Fragment fragment = Fragment.instantiate(this, VisitListVersion2Frament.class.getName());
        Bundle args = new Bundle();
        args.putInt("type", 1);
        // flag 0 makes the fragment use WeekVisitListAdapter and send a DoctorListTask request
        // built from deptInfo, userInfo and orderType.
        args.putInt("flag", 0);

        //fragment的初始化参数传递
        args.putSerializable("deptInfo", deptInfo);
        args.putSerializable("userInfo", userInfo);
        args.putString("orderType", orderType);

        fragment.setArguments(args);

        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter copies a one-element list, so the pager has exactly one page.
		ExpertVisitPagerAdapter adapter = new ExpertVisitPagerAdapter(this.getSupportFragmentManager(), Arrays.asList(new Fragment[]{fragment}));
		
		viewPager.setAdapter(adapter);
		viewPager.setOffscreenPageLimit(7);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index runs 0..6, and Sunday's 0
		// becomes 7; this gives Monday=1 through Sunday=7. For example, Wednesday gives 4, then
		// index 3, then item 2. Because there is only one page, the ViewPager clamps any such item
		// to 0.
		int index = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        int dayOfWeek1 = index == 0 ? 7 : index;
        viewPager.setCurrentItem(dayOfWeek1 - 1);
		setupTitle();
	}
	
	@SuppressWarnings("unchecked")
	private void setupTitle() {
		String deptName = deptInfo.departmentName;
		
		// replace swaps every occurrence of 门诊, not only the suffix. For example, "内科门诊" becomes
		// "内科专家" and the title reads "内科专家排班", while "儿科" has 专家 appended and becomes "儿科专家排班".
		if (deptName.endsWith("门诊")) {
			deptName = deptName.replace("门诊", "专家");
		} else {
			deptName = new StringBuilder(String.valueOf(deptName)).append("专家").toString();
		}

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(new StringBuilder(String.valueOf(deptName)).append("排班").toString());
		
		locationView = (TextView) this.findViewById(R.id.departmen_location);
		departments = loadDepartments();
		// Each parsed entry whose departmentName (stored in phone) contains this department's name
		// overwrites the location text. With several matches the last one wins; with none, the
		// view keeps its layout text.
		for(PatientCard dept : (List<PatientCard>)departments){
			if(dept.phone.contains(deptInfo.departmentName))
			{
				String strLuxian = "";
				// The address is buildingNumber, then floor, then area, joined with no separators,
				// following how loadDepartments maps attributes into PatientCard. A missing
				// attribute would print as "null".
				strLuxian = "就诊地址： " + dept.idNo + dept.address + dept.name;
				locationView.setText(strLuxian);
			}
		}

	}

    /**
     * Walks the XML resource with the pull parser and turns each Department start tag into a
     * PatientCard, reusing its fields: phone holds departmentName, name holds area, idNo holds
     * buildingNumber, address holds floor, and remark holds navigationDepartmentName. On a parse
     * or IO error the stack trace is printed and the entries read so far are returned.
     */
    private List loadDepartments() {
        List list = new ArrayList();
        try {
            XmlResourceParser parser = getResources().getXml(R.xml.department);
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG
                        && parser.getName().equals("Department")) {
                    PatientCard info = new PatientCard();
                    info.phone = parser.getAttributeValue(null, "departmentName");
                    info.name = parser.getAttributeValue(null,"area");
                    info.idNo = parser.getAttributeValue(null,"buildingNumber");
                    info.address = parser.getAttributeValue(null,"floor");
                    info.remark = parser.getAttributeValue(null,"navigationDepartmentName");
                    list.add(info);
                }
                // next() has to run for every event, not only for matched tags, otherwise the loop
                // never reaches END_DOCUMENT.
                parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onClick(View view) {
		// Only the back view is handled; it closes this screen.
		switch (view.getId()) {
		case R.id.back:
			this.finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
