/*
 * A SwipeRefreshLayout subclass whose two constructors both call the base constructor and then run
 * the shared initInternal step.
 */
package com.tordetia.component.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class StyledSwipeRefreshLayout extends SwipeRefreshLayout {
    public StyledSwipeRefreshLayout(Context context) {
        super(context);
        initInternal();
    }

    public StyledSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInternal();
    }

    private void initInternal() {

    }
}
