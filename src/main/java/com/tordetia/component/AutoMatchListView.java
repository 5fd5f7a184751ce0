/*
 * ListView that measures itself tall enough to show every row, so it can sit inside a scrolling
 * parent that does the scrolling.
 */
package com.tordetia.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随内容撑开的 ListView, 用于嵌在滚动页面中
 */
public class AutoMatchListView extends ListView {

    public AutoMatchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2.
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the size field, and AT_MOST with that
        // bound lets the list take the full height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
