/*
 * Shows a disease's details as an expandable list. setGuideData turns one DiseaseInfo into eight
 * groups, each a map holding a localized heading under "index" and section text under "content".
 * Each group has exactly one child, a web view that loads the content as HTML, while the group row
 * shows the heading and an arrow reflecting its expanded state. Every view reads the same items
 * list, so groups appear in the order setGuideData adds them.
 */
package com.brarevia.mobilehospital.ui.intelligentguide.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DiseaseInfo;
import com.brarevia.mobilehospital.widget.ArticleWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GuideExpandableAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Raw list of HashMap entries, indexed directly by group position.
	 */
	private List items;
	private Context context;
	private Resources resources;

	public GuideExpandableAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList();
		this.resources = context.getResources();
	}
	
	/**
	 * Appends rather than replaces, so a second call yields sixteen groups. The summary is stored
	 * as given, while the other seven fields fall back to the no_data_about string when
	 * TextUtils.isEmpty finds them null or empty.
	 */
	public final void setGuideData(DiseaseInfo diseaseInfo) {
		HashMap item1 = new HashMap();
		item1.put("index", resources.getString(R.string.summary));
		item1.put("content", diseaseInfo.summary);
		items.add(item1);
		
		HashMap item2 = new HashMap();
		item2.put("index", resources.getString(R.string.symptom));
		item2.put("content", TextUtils.isEmpty(diseaseInfo.symptom) ? resources.getString(R.string.no_data_about) : diseaseInfo.symptom);
		items.add(item2);
		
		HashMap item3 = new HashMap();
		item3.put("index", resources.getString(R.string.healthcare));
		item3.put("content", TextUtils.isEmpty(diseaseInfo.healthCare) ? resources.getString(R.string.no_data_about) : diseaseInfo.healthCare);
		items.add(item3);
		
		HashMap item4 = new HashMap();
		item4.put("index", resources.getString(R.string.pathology));
		item4.put("content", TextUtils.isEmpty(diseaseInfo.pathology) ? resources.getString(R.string.no_data_about) : diseaseInfo.pathology);
		items.add(item4);
		
		HashMap item5 = new HashMap();
		item5.put("index", resources.getString(R.string.identification));
		item5.put("content", TextUtils.isEmpty(diseaseInfo.identification) ? resources.getString(R.string.no_data_about) : diseaseInfo.identification);
		items.add(item5);
		
		HashMap item6 = new HashMap();
		item6.put("index", resources.getString(R.string.complication));
		item6.put("content", TextUtils.isEmpty(diseaseInfo.complication) ? resources.getString(R.string.no_data_about) : diseaseInfo.complication);
		items.add(item6);
		
		HashMap item7 = new HashMap();
		item7.put("index", resources.getString(R.string.prevention));
		item7.put("content", TextUtils.isEmpty(diseaseInfo.prevention) ? resources.getString(R.string.no_data_about) : diseaseInfo.prevention);
		items.add(item7);
		
		HashMap item8 = new HashMap();
		item8.put("index", resources.getString(R.string.disease_department));
		item8.put("content", TextUtils.isEmpty(diseaseInfo.department) ? resources.getString(R.string.no_data_about) : diseaseInfo.department);
		items.add(item8);
		
		// Without this call the list keeps the old group count.
		notifyDataSetChanged();
	}

	/**
	 * Returns null; getChildView reads items directly instead of going through getChild.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expand_child, null);
		}
		
		ArticleWebView articleView = (ArticleWebView) convertView.findViewById(R.id.webview);
		// The content comes from the group's map, so childPosition is ignored.
		String loadString = (String) ((Map)(items.get(groupPosition))).get("content");
		articleView.loadDataWithBaseURL(null, loadString ,"text/html", "UTF8", null);
		return convertView;
	}

	/**
	 * One child per group holds the whole section text.
	 */
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	public Object getGroup(int groupPosition) {
		return null;
	}

	public int getGroupCount() {
		return items.size();
	}

	public long getGroupId(int groupPosition) {
		return 0;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expand_group, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tv_expand_group);
		String text = ((String)(((Map)(items.get(groupPosition))).get("index")));
		textView.setText(text);
		// The arrow points down when the group is expanded and left when it is collapsed, and it
		// is set as the right-hand drawable.
		int rightDrawable = isExpanded ? R.drawable.point_down : R.drawable.point_left;
		textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
		return convertView;
	}

	/**
	 * All ids are 0, so they are reported as not stable.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
