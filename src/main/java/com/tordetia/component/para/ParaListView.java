/*
 * Shows a list of Para items in a LinearListView, one ParaHolderView per item, through a
 * HolderViewAdapter built over the paraList field. Styling lives in three fields set in
 * initInternal and is pushed onto each holder by the adapter callback whenever a holder is
 * invalidated, so setCircleColor and setTextColor only show up on the next invalidation, such as
 * after setParas.
 */
package com.tordetia.component.para;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.tordetia.app.MainApplication;
import com.tordetia.component.para.model.Para;
import com.tordetia.component.para.model.TimPara;
import com.tordetia.component.para.ui.ParaHolderView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.HolderViewAdapter;
import com.lab.component.list.LinearListView;
import com.lab.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ParaListView<T extends Para> extends LinearListView {

    private List<T>                  paraList = new ArrayList<>();
    private HolderViewAdapter mAdapter;
    private float circleSize;
    private int color;
    private int contentColor;

    public ParaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInternal(context, attrs);
    }

    public ParaListView(Context context) {
        this(context, null);
    }

    private void initInternal(Context context, AttributeSet attrs) {

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Left and right padding are forced to 16dp and top to 8dp, overriding XML values; only
        // the bottom padding from attributes is kept.
        setPadding(ScreenUtils.dpToPx(16.0F), ScreenUtils.dpToPx(8.0F), ScreenUtils.dpToPx(16.0F), paddingBottom);

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParaHolderView);
            // Circle size is a pixel dimension from the ParaHolderView styleable, falling back to
            // ct_ts_11 when the attribute is missing and also when no attrs are given.
            circleSize = typedArray.getDimensionPixelSize(0, getResources().getDimensionPixelSize(R.dimen.ct_ts_11));
            typedArray.recycle();
        } else {
            circleSize = getResources().getDimensionPixelSize(R.dimen.ct_ts_11);
        }

        color = ResHelper.getColor2(R.color.ganshi_ded8d7);
        contentColor = ResHelper.getColor2(R.color.qiaomai_7c706e);

        mAdapter = new HolderViewAdapter(MainApplication.getInstance(), paraList, ParaHolderView.class);
        mAdapter.setHolderViewCallback(new HolderViewAdapter.HolderViewCallback() {
            @Override
            public void onHolderViewInvalidate(BaseHolderView holderView, int position) {
                if(holderView instanceof ParaHolderView) {
                    ParaHolderView paraHolderView = (ParaHolderView) holderView;
                    paraHolderView.setCircleIconColor(color);
                    paraHolderView.setTextColor(contentColor);
                    paraHolderView.setCircleIconSize(TypedValue.COMPLEX_UNIT_PX, circleSize);
                    // A TimPara gets its top line only when the list holds more than one item;
                    // this callback only ever sets the flag to true.
                    if(paraList.get(position) instanceof TimPara && paraList.size() > 1) {
                        paraHolderView.setShowTopLine(true);
                    }
                }
            }
        });
        setAdapter(mAdapter);

    }

    /**
     * Refills the same list instance handed to the adapter instead of replacing it, then hides the
     * view when the list is empty; a null argument throws from addAll.
     */
    public void setParas(List<T> paraList) {
        this.paraList.clear();
        this.paraList.addAll(paraList);
        mAdapter.notifyDataSetChanged();
        if(this.paraList.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Takes a color resource id and does not notify the adapter, so existing rows keep the old
     * color until they are rebound.
     */
    public void setCircleColor(@ColorRes int color) {
        this.color = ResHelper.getColor2(color);
    }

    public void setTextColor(@ColorRes int color) {
        this.contentColor = ResHelper.getColor2(color);
    }
}
