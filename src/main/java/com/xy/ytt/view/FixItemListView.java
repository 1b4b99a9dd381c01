/*
 * Makes the list as tall as its first N rows, where N comes from setFixItemCount, and lets
 * anything past N scroll. It does this by inflating and measuring each of those rows through the
 * adapter, then handing ListView an exact height. With no limit, no adapter or no rows it measures
 * like a plain ListView.
 */
package com.xy.ytt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that grows with its rows up to a fixed number of rows (setFixItemCount) and scrolls
 * beyond that.
 */
public class FixItemListView extends ListView {

    private int fixItemCount;

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixItemCount(int count) {
        this.fixItemCount = count;
        // A new count changes the measured height, so layout has to run again.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ListAdapter adapter = getAdapter();
        if (fixItemCount <= 0 || adapter == null || adapter.getCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int rows = Math.min(fixItemCount, adapter.getCount());
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Rows are measured at the list's inner width. If padding leaves no width, they are
        // measured with an unconstrained width instead.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0),
                width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        // Dividers sit only between rows. Three rows with 2-pixel dividers and 10 pixels of
        // padding at top and bottom start at 20 + 4 = 24 before the row heights are added.
        int height = getPaddingTop() + getPaddingBottom() + getDividerHeight() * (rows - 1);
        for (int i = 0; i < rows; i++) {
            View item = adapter.getView(i, null, this);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            item.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
