/*
 * ViewGroup that places children one after another along a main axis, horizontal when orientation
 * is 0 and vertical otherwise. A new line starts when a child would pass the available length or
 * asks for a new line. onMeasure does the work: it measures each visible child, stores its
 * position in FlowLayout$LayoutParams and sizes the layout, and onLayout only applies those stored
 * positions. Spacing comes from a child's params when set and from the layout-wide values
 * otherwise, and debugDraw overlays it on screen.
 */
package com.brarevia.mobilehospital.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brarevia.mobilehospital.AttrGroups;

/**
 * 
 * @类名 FlowLayout
 * @功能描述 流式布局
 *
 */
public class FlowLayout extends ViewGroup {
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    // 0为水平排列，其他为垂直排列
    private int orientation = 0;
    private boolean debugDraw = false;

    public FlowLayout(Context context) {
	super(context);
	readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
	super(context, attrs, defStyleAttr);
	readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
	super(context, attrs);
	readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
	final TypedArray array = context.obtainStyledAttributes(attrs,
		AttrGroups.FlowLayout);

	try {
	    // Read by position in AttrGroups.FlowLayout: index 0 is the horizontal spacing, 1 the
	    // vertical spacing, 2 the orientation and 3 debugDraw; recycle runs in finally even if a
	    // read throws.
	    horizontalSpacing = array.getDimensionPixelSize(0, 0);
	    verticalSpacing = array.getDimensionPixelSize(1, 0);

	    orientation = array.getInteger(2, 0);

	    debugDraw = array.getBoolean(3, false);
	} finally {
	    array.recycle();
	}
    }

    /**
     * When a child is added, ViewGroup replaces params that fail this test through
     * generateLayoutParams(ViewGroup.LayoutParams), so the casts in onMeasure, onLayout and
     * drawChild find this type.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
	return p instanceof FlowLayout$LayoutParams;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
	boolean more = super.drawChild(canvas, child, drawingTime);

	// Drawn over the child: an arrow to the right for horizontal spacing, a downward one for
	// vertical spacing, and a short bar across the leading edge of a child that forces a new line.
	// A per-child spacing is drawn only when positive; otherwise the layout-wide spacing is drawn,
	// if positive.
	if (debugDraw) {
	    Paint childPaint = createPaint(0xFFFFFF00);
	    Paint hgapPaint = createPaint(0xFF00FF00);
	    Paint newLinePaint = createPaint(0xFFFF0000);

	    FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child
		    .getLayoutParams();

	    if (lp.rightSpacing > 0) {
		// show the horizontal spacing
		float x = child.getRight();
		float y = child.getTop() + (child.getHeight() / 2.0f);
		canvas.drawLine(x, y, x + lp.rightSpacing, y, childPaint);

		canvas.drawLine(x + lp.rightSpacing - 4.0f, y - 4.0f, x
			+ lp.rightSpacing, y, childPaint);
		canvas.drawLine(x + lp.rightSpacing - 4.0f, y + 4.0f, x
			+ lp.rightSpacing, y, childPaint);
	    } else {
		if (horizontalSpacing > 0) {
		    float x = child.getRight();
		    float y = child.getTop() + (child.getHeight() / 2.0f);
		    canvas.drawLine(x, y, x + horizontalSpacing, y, hgapPaint);

		    canvas.drawLine(x + horizontalSpacing - 4.0f, y - 4.0f, x
			    + horizontalSpacing, y, hgapPaint);
		    canvas.drawLine(x + horizontalSpacing - 4.0f, y + 4.0f, x
			    + horizontalSpacing, y, hgapPaint);
		}
	    }

	    if (lp.bottomSpacing > 0) {
		// show the vertical spacing
		float x = child.getLeft() + (child.getWidth() / 2.0f);
		float y = child.getBottom();
		canvas.drawLine(x, y, x, y + lp.bottomSpacing, childPaint);

		canvas.drawLine(x - 4.0f, y + lp.bottomSpacing - 4.0f, x, y
			+ lp.bottomSpacing, childPaint);
		canvas.drawLine(x + 4.0f, y + lp.bottomSpacing - 4.0f, x, y
			+ lp.bottomSpacing, childPaint);
	    } else {
		if (verticalSpacing > 0) {
		    float x = child.getLeft() + (child.getWidth() / 2.0f);
		    float y = child.getBottom();
		    canvas.drawLine(x, y, x, y + verticalSpacing, hgapPaint);

		    canvas.drawLine(x - 4.0f, y + verticalSpacing - 4.0f, x, y
			    + verticalSpacing, hgapPaint);
		    canvas.drawLine(x + 4.0f, y + verticalSpacing - 4.0f, x, y
			    + verticalSpacing, hgapPaint);
		}
	    }

	    if (lp.newLine) {
		if (orientation == 0) {
		    float x = child.getLeft();
		    float y = child.getTop() + (child.getHeight() / 2.0f);
		    canvas.drawLine(x, y - 6.0f, x, y + 6.0f, newLinePaint);
		} else {
		    float x = child.getLeft() + (child.getWidth() / 2.0f);
		    float y = child.getTop();
		    canvas.drawLine(x - 6.0f, y, x + 6.0f, y, newLinePaint);
		}
	    }
	}
	return more;
    }

    private static Paint createPaint(int color) {
	Paint result = new Paint();
	result.setAntiAlias(true);
	result.setColor(color);
	result.setStrokeWidth(2.0f);
	return result;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
	return new FlowLayout$LayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
	return new FlowLayout$LayoutParams(getContext(), attrs);
    }

    /**
     * Copies only width and height; the spacing overrides stay unset and newLine stays false.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
	return new FlowLayout$LayoutParams(p);
    }

    /**
     * l and t are ignored because the stored positions are already relative to this view and
     * include padding, so onMeasure must have run for the current children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
	int count = getChildCount();
	for (int i = 0; i < count; i++) {
	    View child = getChildAt(i);
	    FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child
		    .getLayoutParams();
	    child.layout(lp.positionX, lp.positionY, lp.positionX
		    + child.getMeasuredWidth(), lp.positionY
		    + child.getMeasuredHeight());
	}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	// Available length on each axis after padding; only the main-axis one, with its mode, drives
	// wrapping.
	int widthSize = MeasureSpec.getSize(widthMeasureSpec)
		- getPaddingRight() - getPaddingLeft();
	int heightSize = MeasureSpec.getSize(heightMeasureSpec)
		- getPaddingTop() - getPaddingBottom();

	int widthMode = MeasureSpec.getMode(widthMeasureSpec);
	int heightMode = MeasureSpec.getMode(heightMeasureSpec);
	int sizeMode = 0;
	int size = 0;
	if (orientation == 0) {
	    size = widthSize;
	    sizeMode = widthMode;
	} else {
	    size = heightSize;
	    sizeMode = heightMode;
	}

	// Layout all the elements
	int currentCrossSizeWithSpacing = 0;
	// Cross means at right angles to the main axis: currentCrossPosition is where the current line
	// starts, currentCrossSize is its thickness, and the WithSpacing variant adds spacing;
	// currentMainSize is where the next child would start.
	int currentCrossSize = 0;
	int currentMainSize = 0;
	int currentCrossPosition = 0;
	int maxMainSize = 0;
	int maxCrossSize = 0;

	// Measure each child and position it appropriately
	int childCount = getChildCount();
	for (int i = 0; i < childCount; i++) {
	    View child = getChildAt(i);
	    // GONE children take no space and keep whatever position their params already hold.
	    if (child.getVisibility() == View.GONE)
		continue;

	    FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child
		    .getLayoutParams();

	    // Measure the child
	    measureChild(child, widthMeasureSpec, heightMeasureSpec);

	    int rightMargin = 0;
	    if (lp.hasRightSpacing()) {
		rightMargin = lp.rightSpacing;
	    } else {
		rightMargin = horizontalSpacing;
	    }

	    int bottomMargin = 0;
	    if (lp.hasBottomSpacing()) {
		bottomMargin = lp.bottomSpacing;
	    } else {
		bottomMargin = verticalSpacing;
	    }

	    int childMainSize = 0;
	    int childMargin = 0;
	    int childSize = 0;
	    int childCrossSize = 0;

	    // Get the size of the child in this layout: childMargin is the
	    // spacing in the layout direction, childSize the spacing at ninety
	    // degrees to it
	    if (orientation == 0) {
		childMargin = rightMargin;
		childSize = bottomMargin;

		childMainSize = child.getMeasuredWidth();
		childCrossSize = child.getMeasuredHeight();
	    } else {
		childMargin = bottomMargin;
		childSize = rightMargin;

		childMainSize = child.getMeasuredHeight();
		childCrossSize = child.getMeasuredWidth();
	    }

	    // End of this child in the layout direction, and the start of the
	    // next one
	    int lineLength = currentMainSize + childMainSize;
	    // lineLength, this child's end, leaves out the spacing after it, so a child may end
	    // exactly at the edge.
	    currentMainSize = lineLength + childMargin;

	    // && binds tighter than ||, so newLine always wraps, while overflow wraps only under
	    // EXACTLY or AT_MOST. Example: horizontal, width 100, spacing 10, three children 40 wide
	    // end at 40 and 90; the third would end at 140, so it wraps to the line start and the next
	    // child would begin at 50.
	    if (lp.newLine || (sizeMode != MeasureSpec.UNSPECIFIED)
		    && (lineLength > size)) {
		// Wrap the child to the next line
		currentCrossPosition += currentCrossSizeWithSpacing;
		// Wrapping the first child keeps the cross position at 0 because no thickness has built up
		// yet; a child longer than size still takes its new line and overflows.
		currentCrossSize = childCrossSize;
		currentCrossSizeWithSpacing = childCrossSize + childSize;
		currentMainSize = childMainSize + childMargin;
		lineLength = childMainSize;
	    }

	    // Update the thickness of the current line
	    currentCrossSizeWithSpacing = Math.max(currentCrossSizeWithSpacing,
		    childSize + childCrossSize);
	    // The spaced thickness set above alone decides where the next line starts; this unspaced
	    // one only feeds the layout's final cross extent.
	    currentCrossSize = Math.max(currentCrossSize, childCrossSize);

	    // Position the child
	    int x = 0;
	    int y = 0;
	    if (orientation == 0) {
		// The child starts at its end minus its own length; in the example the second child gets x
		// 50 plus left padding.
		x = getPaddingLeft() + (lineLength - childMainSize);
		y = getPaddingTop() + currentCrossPosition;
	    } else {
		x = getPaddingLeft() + currentCrossPosition;
		y = getPaddingTop() + (lineLength - childMainSize);
	    }
	    lp.setPosition(x, y);

	    // Update the space used in both directions
	    maxMainSize = Math.max(maxMainSize, lineLength);
	    // Overwritten for every child; since cross positions only grow, after the loop it is the
	    // last line's start plus its thickness, without trailing spacing.
	    maxCrossSize = currentCrossPosition + currentCrossSize;
	}

	// Now fill in the final size of the view
	int requestWidth = 0;
	int requestHeight = 0;
	if (orientation == 0) {
	    requestWidth = maxMainSize + getPaddingLeft() + getPaddingRight();
	    requestHeight = maxCrossSize + getPaddingBottom() + getPaddingTop();
	} else {
	    requestWidth = maxCrossSize + getPaddingLeft() + getPaddingRight();
	    requestHeight = maxMainSize + getPaddingBottom() + getPaddingTop();
	}

	// resolveSize keeps the requested size under UNSPECIFIED, caps it at the spec size under
	// AT_MOST and uses the spec size under EXACTLY.
	if (orientation == 0) {
	    setMeasuredDimension(resolveSize(requestWidth, widthMeasureSpec),
		    resolveSize(requestHeight, heightMeasureSpec));
	} else {
	    setMeasuredDimension(resolveSize(requestWidth, widthMeasureSpec),
		    resolveSize(requestHeight, heightMeasureSpec));
	}
    }
}
