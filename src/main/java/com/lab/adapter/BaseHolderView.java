/*
 * Base class for list item views that inflates the given layout into itself and hands the root to
 * initView once, then lets bindData render each item it is reused for.
 */
package com.lab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 列表项视图: 加载布局后由initView找控件, bindData渲染数据
 */
public abstract class BaseHolderView extends FrameLayout {

    protected Context mContext;

    public BaseHolderView(Context context, int layoutId) {
        super(context);
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(layoutId, this);
        // Runs inside the superclass constructor, before subclass field initializers, so fields
        // assigned here that also have initializers get overwritten afterwards.
        initView(rootView);
    }

    public abstract void initView(View rootView);

    public abstract void bindData(IAdapterData data, int position);
}
