/* Stand-in for advrecyclerview's WrapperAdapterUtils (widget library): called members only. */
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;

public class WrapperAdapterUtils {

    /** Releases the wrapper adapters, outermost first. */
    public static void releaseAll(RecyclerView.Adapter adapter) {
        while (adapter instanceof BaseWrapperAdapter) {
            BaseWrapperAdapter wrapper = (BaseWrapperAdapter) adapter;
            adapter = wrapper.getWrappedAdapter();
            wrapper.release();
        }
    }
}
