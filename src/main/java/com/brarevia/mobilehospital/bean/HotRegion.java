/*
 * Turns a comma-separated coordinate string into an Android Region for hit-testing, keeping an id
 * and label alongside. The constructor does all the work: four numbers become a rectangle, and any
 * other count is read as x,y polygon vertices joined into a closed Path and clipped to their
 * bounding box. Getters expose the results; the raw coordinate string is stored but not read back.
 */
package com.brarevia.mobilehospital.bean;

import android.graphics.Path;
import android.graphics.Region;
import android.util.Log;

public final class HotRegion {
    private String coords;
    private Region region;
    private String id, label;

    public HotRegion(String id, String label, String coords) {
        this.id = id;
        this.label = label;
        this.coords = coords;
        Region region = new Region();
        this.region = region;
        // Each token must be a plain integer; Integer.valueOf does not trim, so "10, 20" throws
        // NumberFormatException while "10,20" parses.
        String[] strArr = coords.split(",");
        int[] values = new int[strArr.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = Integer.valueOf(strArr[i]);
        }
        // Four values describe a rectangle; otherwise they are polygon points (x, y pairs)
        if (values.length == 4) {
            // Region.set takes left, top, right, bottom, so "0,0,50,40" gives a 50 by 40 rectangle
            // and skips the polygon path.
            region.set(values[0], values[1], values[2], values[3]);
            return;
        }
        // The bounding box starts at the first vertex and grows as later x (even index) and y (odd
        // index) values fall outside it, so at least two values are needed.
        int left = values[0];
        int top = values[1];
        int right = values[0];
        int bottom = values[1];
        Path path = new Path();
        path.moveTo(values[0], values[1]);
        // Even indexes are x values, each paired with the next index as y, so the value count has
        // to be even for values[i + 1] to stay in range.
        for (int i = 0; i < values.length; i++) {
            if (i % 2 == 0) {
                if (left > values[i]) {
                    left = values[i];
                } else if (right < values[i]) {
                    right = values[i];
                }
                // The first vertex was already placed by moveTo, so only later vertices add line
                // segments.
                if (i != 0) {
                    path.lineTo(values[i], values[i + 1]);
                }
            } else if (top > values[i]) {
                top = values[i];
            } else if (bottom < values[i]) {
                bottom = values[i];
            }
        }
        // Closes back to the first vertex; for "0,0,10,0,10,10" the path runs (0,0) to (10,0) to
        // (10,10) and back, with bounding box 0,0,10,10.
        path.lineTo(values[0], values[1]);
        // setPath fills the region with the path's area, limited to the clip region built from the
        // bounding box.
        region.setPath(path, new Region(left, top, right, bottom));
        Log.i("", "left=" + left + ". top=" + top + ". right=" + right + ". bottom=" + bottom);
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Region getRegion() {
        return this.region;
    }
}
