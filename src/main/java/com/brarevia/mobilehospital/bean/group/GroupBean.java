/*
 * Serializable titled group. The title starts null, and items starts as an empty raw List that
 * getItems returns directly; there is no setter to replace it.
 */
package com.brarevia.mobilehospital.bean.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class GroupBean implements Serializable {
	
	private String title;
	private List items = new ArrayList();

	public final String getTitle() {
		return title;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final List getItems() {
		return items;
	}
}
