/*
 * Medical guide screen: a list of twelve labelled entries, each opening another screen when
 * tapped. onCreate builds the labels as StatusCount objects in a fixed order and gives them to a
 * LessonAdapter. onListItemClick maps the tapped position back to a target activity by that same
 * order, so the list and the switch must be changed together. The back button closes the screen
 * through MedicalGuidBackListener, and onPause and onResume report the screen to the analytics
 * agent.
 */
package com.brarevia.mobilehospital.ui.online;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.StatusCount;
import com.brarevia.mobilehospital.ui.announcement.AnnouncementActivity;
import com.brarevia.mobilehospital.ui.expert.EmergencyWorkflowActivity;
import com.brarevia.mobilehospital.ui.expert.ExpertIntroActivity;
import com.brarevia.mobilehospital.ui.expert.InhospitalCheckWorkflowActivity;
import com.brarevia.mobilehospital.ui.expert.InhospitalNoticeActivity;
import com.brarevia.mobilehospital.ui.expert.InhospitalWorkflowActivity;
import com.brarevia.mobilehospital.ui.expert.OutpatientCheckWorkflowActivity;
import com.brarevia.mobilehospital.ui.expert.OutpatientNoticeActivity;
import com.brarevia.mobilehospital.ui.expert.OutpatientWorkflowActivity;
import com.brarevia.mobilehospital.ui.health.HealthActivity;
import com.brarevia.mobilehospital.ui.lesson.list.LessonAdapter;
import com.brarevia.mobilehospital.ui.visitlist.DiseaseVisitListActivity;
import com.brarevia.mobilehospital.ui.visitlist.ExpertDeptListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 就医指南界面
 * 
 *
 */
public class MedicalGuidActivity extends ListActivity {
    
    protected static final String TAG = MedicalGuidActivity.class
	        .getName();

	private LessonAdapter adapter;
	private Button backButton;
	private TextView titleView;
	
	/**
	 * Built when the activity object is constructed, with a reference to this activity; it acts
	 * only on clicks from the view whose id is back.
	 */
	private View.OnClickListener backClickListener = new MedicalGuidBackListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_guide);
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.medical_guide);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(backClickListener);
		
		// INVISIBLE rather than GONE hides the settings area but keeps its space in the layout.
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		
		// Only the status field of each StatusCount is filled, and it serves as the row label;
		// insertion order fixes the list positions 0 to 11.
		adapter = new LessonAdapter(this);
		ArrayList<StatusCount> list = new ArrayList<StatusCount>();
		StatusCount lesson = new StatusCount();
		lesson.status = getString(R.string.health_knowledge);
		list.add(lesson);
		
		StatusCount consultation = new StatusCount();
		consultation.status = getString(R.string.notice_announcement);
		list.add(consultation);
		
		StatusCount expert = new StatusCount();
		expert.status = getString(R.string.expert_visit);
		list.add(expert);
		
		StatusCount disease = new StatusCount();
		disease.status = getString(R.string.disease_visit);
		list.add(disease);
		
		StatusCount expertIntro = new StatusCount();
		expertIntro.status = getString(R.string.expert_introduce);
		list.add(expertIntro);
		
		StatusCount emergency = new StatusCount();
		emergency.status = getString(R.string.emergency_workflow);
		list.add(emergency);
		
		StatusCount outpatient = new StatusCount();
		outpatient.status = getString(R.string.outpatient_workflow);
		list.add(outpatient);
		
		StatusCount OutNotice = new StatusCount();
		OutNotice.status = getString(R.string.outpatient_notice_title);
		list.add(OutNotice);
		
		StatusCount OutCheck = new StatusCount();
		OutCheck.status = getString(R.string.outhospitalcheck_workflow);
		list.add(OutCheck);
		
		StatusCount inpatient = new StatusCount();
		inpatient.status = getString(R.string.inhospital_workflow);
		list.add(inpatient);
		
		StatusCount InNotice = new StatusCount();
		InNotice.status = getString(R.string.inhospital_notice_title);
		list.add(InNotice);
		
		StatusCount inCheck = new StatusCount();
		inCheck.status = getString(R.string.inhospitalcheck_workflow);
		list.add(inCheck);
		
		adapter.setItems(list);
		setListAdapter(adapter);
	}
	
	@Override
    public void onListItemClick(ListView listview, View v, int position, long id) {
		
		// position indexes the list built in onCreate. For example, the third entry added,
		// expert_visit, is position 2 and opens ExpertDeptListActivity.
		switch (position) {
		case 0:
			// 健康知识
			startActivity(new Intent(this, HealthActivity.class));
			break;
		case 1:
			// 通知公告
			startActivity(new Intent(this, AnnouncementActivity.class));
			break;
		case 2:
			// 专家出诊
			startActivity(new Intent(this, ExpertDeptListActivity.class));
			break;
		case 3:
			// 疾病就诊
			startActivity(new Intent(this, DiseaseVisitListActivity.class));
			break;
		case 4:
			// 专家简介
			startActivity(new Intent(this, ExpertIntroActivity.class));
			break;
		case 5:
			// 急诊大厅流程
			startActivity(new Intent(this, EmergencyWorkflowActivity.class));
			break;
		case 6:
			// 门诊大厅流程
			startActivity(new Intent(this, OutpatientWorkflowActivity.class));
			break;
		case 7:
			// 门诊公告
			startActivity(new Intent(this, OutpatientNoticeActivity.class));
			break;
		case 8:
			// 门诊大厅检查流程
			startActivity(new Intent(this, OutpatientCheckWorkflowActivity.class));
			break;
		case 9:
			//住院大厅流程
			startActivity(new Intent(this, InhospitalWorkflowActivity.class));
			break;
		case 10:
			//住院大厅公告
			startActivity(new Intent(this, InhospitalNoticeActivity.class));
			break;
		case 11:
			//住院大厅检查流程
			startActivity(new Intent(this, InhospitalCheckWorkflowActivity.class));
			break;
		// With twelve rows, positions stay within 0 to 11; a row added without its own case lands
		// here and starts nothing.
		default:
			break;
		}
		
    }
	
	@Override
	protected void onPause() {
		// Each analytics pause call pairs with the resume call in onResume, so the time the screen
		// is visible can be measured; both run after the framework's own lifecycle call.
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
