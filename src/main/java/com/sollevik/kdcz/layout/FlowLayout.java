/*
 * Wraps child views into rows. onMeasure runs layoutChildren in measuring mode to size each child
 * and add up the row heights. onLayout runs the same pass in placing mode with the final width, so
 * positions follow the sizes already measured. Children must carry MarginLayoutParams, which the
 * three layout-param overrides ensure.
 */
package com.sollevik.kdcz.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new line when one does not fit.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for children once horizontal padding is removed.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, every child fits on one line.
            maxWidth = Integer.MAX_VALUE;
        }
        int height = layoutChildren(maxWidth, false);
        // Keeps the parent's width as given and lets resolveSize clamp the padded total height to
        // the height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Places (or only measures) the children in lines and returns the height they take. */
    private int layoutChildren(int maxWidth, boolean place) {
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!place) {
                // Each child may be at most a line wide and any height; only the measuring pass
                // measures, so placing relies on the sizes from the last onMeasure.
                measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), 0,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 puts a child wider than the line on a line of its own instead of leaving an
            // empty line before it. Example: maxWidth 300 with widths 120, 120, 120 puts the third
            // on a second line, since 240 + 120 > 300.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            if (place) {
                int left = getPaddingLeft() + x + lp.leftMargin;
                int top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            // The tallest child, margins included, sets the height of its line.
            lineHeight = Math.max(lineHeight, h);
        }
        // Adds the last line's height, which the loop never moves into y; with no children the
        // result is 0.
        return y + lineHeight;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
