/*
 * Builds an android.graphics.Region from a comma-separated string of integer coordinates and keeps
 * it with a name and id. The constructor does all the parsing, and getRegion returns the result.
 */
package com.brarevia.mobilehospital.bean.area;

import android.graphics.Path;
import android.graphics.Region;
import android.util.Log;

public final class ClickArea {
	private String name;
	private String id;
	private String coords;
	private Region region;
	
	public ClickArea(String name, String id, String coords) {
	    
		this.name = name;
		this.id = id;
		this.coords = coords;
		this.region = new Region();
		
		String[] strs = coords.split(",");
		int[] coord = new int[strs.length];
		for (int i = 0; i < coord.length; i++) {
			// Throws NumberFormatException for any piece that is not a plain integer, such as an
			// empty coords string or a space after a comma.
			coord[i] = Integer.valueOf(strs[i]);
		}
		
		// four values form a rectangle, anything else is a polygon of x,y pairs
		if (coord.length == 4) {
			// Read as left, top, right, bottom, so "0,0,10,20" spans x 0 to 10 and y 0 to 20.
			this.region.set(coord[0], coord[1], coord[2], coord[3]);
		} else {
			int left = coord[0];
			int top = coord[1];
			int right = coord[0];
			int botton = coord[1];
			Path path = new Path();
			path.moveTo(coord[0], coord[1]);
			// Even indexes are x and widen left/right; odd indexes are y and widen top/bottom.
			// Each x after the first adds a line to itself and the y after it, so the values must
			// form whole x,y pairs. For "0,0,10,0,10,10" the path runs (0,0), (10,0), (10,10) and
			// back, with bounds 0,0,10,10.
			for (int i = 0; i < coord.length; i++) {
				if (i % 2 == 0) {
					if (left > coord[i]) {
						left = coord[i];
					} else if (right < coord[i]) {
						right = coord[i];
					}
					if (i != 0) {
						path.lineTo(coord[i], coord[i + 1]);
					}
				} else {
					if (top > coord[i]) {
						top = coord[i];
					} else if (botton < coord[i]) {
						botton = coord[i];
					}
				}
			}
			path.lineTo(coord[0], coord[1]);
			// The clip is the bounding box just computed, so it contains the whole closed path.
			this.region.setPath(path, new Region(left, top, right, botton));
			Log.i("", "left=" + left + ". top=" + top + ". right=" + right + ". bottom=" + botton);
		}
	}
	
	public final String getName() {
		return name;
	}
	
	public final String getId() {
		return id;
	}
	
	public final Region getRegion() {
		return region;
	}
}
