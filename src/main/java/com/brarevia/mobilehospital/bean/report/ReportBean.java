/*
 * Holds report content: a title, a summary, and item and image lists, each with a getter and
 * setter. It does not extend BaseRecord.
 */
package com.brarevia.mobilehospital.bean.report;

import java.util.ArrayList;

public final class ReportBean {
	
	private String title;
	/**
	 * Items and images start null until set, and their setters keep the given list object rather
	 * than copying it, so changes made by the caller show through the getters.
	 */
	private ArrayList items;
	private ArrayList images;
	private String summary;

	public final String getTitle() {
		return title;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}
	
	public final ArrayList getItems() {
		return items;
	}
	
	public final void setSummary(String summary) {
		this.summary = summary;
	}
	
	public final void setImages(ArrayList images) {
		this.images = images;
	}
	
	public final ArrayList getImages() {
		return images;
	}
	
	public final String getSummary() {
		return summary;
	}
}
