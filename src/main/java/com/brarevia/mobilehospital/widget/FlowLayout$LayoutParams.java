/*
 * Per-child parameters for FlowLayout: FlowLayout.onMeasure stores each child's top-left position
 * here and onLayout reads it back. The spacing overrides and the newLine flag come from XML
 * attributes.
 */
package com.brarevia.mobilehospital.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.brarevia.mobilehospital.AttrGroups;

public class FlowLayout$LayoutParams extends ViewGroup.LayoutParams {
    /**
     * -1 marks a spacing as unset, so the layout-wide spacing applies; an override of exactly -1
     * pixels also reads as unset.
     */
    private static int UNSET_VALUE = -1;

    int positionX;
    int positionY;
    int rightSpacing = UNSET_VALUE;
    int bottomSpacing = UNSET_VALUE;
    boolean newLine = false;

    public FlowLayout$LayoutParams() {
	super(WRAP_CONTENT, WRAP_CONTENT);
    }

    public FlowLayout$LayoutParams(ViewGroup.LayoutParams p) {
	super(p);
    }

    public FlowLayout$LayoutParams(Context context, AttributeSet attrs) {
	super(context, attrs);

	final TypedArray array = context.obtainStyledAttributes(attrs,
		AttrGroups.FlowLayout_Layout);

	try {
	    // Read by position in AttrGroups.FlowLayout_Layout: index 0 is newLine, 1 the right
	    // spacing and 2 the bottom spacing.
	    rightSpacing = array.getDimensionPixelSize(1, UNSET_VALUE);
	    bottomSpacing = array.getDimensionPixelSize(2, UNSET_VALUE);

	    newLine = array.getBoolean(0, false);
	} finally {
	    array.recycle();
	}
    }

    public final void setPosition(int x, int y) {
	positionX = x;
	positionY = y;
    }

    public final boolean hasRightSpacing() {
	return rightSpacing != UNSET_VALUE;
    }

    public final boolean hasBottomSpacing() {
	return bottomSpacing != UNSET_VALUE;
    }
}
