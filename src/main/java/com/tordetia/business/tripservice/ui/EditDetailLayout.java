/*
 * Compound row that puts a label item above a parameter list and forwards clicks on the label to a
 * NavigateAction. Every constructor calls initInternal, which inflates the layout, binds the views
 * and installs the click listener, in that order. Callers then fill the row through setParaList,
 * setTitle, showRightHint and setNavigateAction. Any of these can be called again to refresh it.
 */
package com.tordetia.business.tripservice.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.para.ParaListView;
import com.tordetia.component.para.model.Para;
import com.tordetia.service.R;
import com.lab.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class EditDetailLayout<T extends Para> extends LinearLayout {
    private Context mContext;

    @Bind(R.id.label)
    protected ItemLayout mLabel;
    @Bind(R.id.para_list)
    protected ParaListView paraListView;

    private List<Para> mParaList = new ArrayList<Para>();
    private NavigateAction navigateAction;

    public EditDetailLayout(Context context) {
        super(context);
        initInternal(context);
    }

    public EditDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInternal(context);
    }

    public EditDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInternal(context);
    }

    private void initInternal(Context context) {
        mContext = context;
        // Inflates with this as the parent, so the layout's views become children of this
        // LinearLayout and are there for ButterKnife.bind to find.
        LayoutInflater.from(mContext).inflate(R.layout.edit_show_detail_layout, this);
        ButterKnife.bind(this);
        // Must come after the bind call, because the listener is attached to mLabel.
        initListener();
    }

    public void setParaList(List<Para> paraList) {
        // The caller's list is copied in rather than kept, so later changes to it reach the view
        // only through another setParaList call. A null list behaves like an empty one.
        mParaList.clear();
        if (!ListUtils.isEmpty(paraList)) {
            mParaList.addAll(paraList);
        }
        paraListView.setTextColor(R.color.ct_black);
        paraListView.setParas(mParaList);
        // The label's bottom line style is 0 when there are no paras, and 2 otherwise.
        if (ListUtils.isEmpty(mParaList)) {
            mLabel.setBottomLineStyle(0);
        } else {
            mLabel.setBottomLineStyle(2);
        }

    }

    public void setTitle(CharSequence text){
        mLabel.setleftText(text);
    }

    public void setNavigateAction(NavigateAction navigateAction) {
        this.navigateAction = navigateAction;
    }

    public void initListener() {
        mLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigateAction is read at click time, so it may be set or replaced after
                // construction. While it is null, clicks do nothing.
                if (navigateAction != null) {
                    navigateAction.navigate();
                }
            }
        });
    }


    public void showRightHint(boolean isShow) {
        mLabel.setShowRightIcon(isShow);
    }

    public interface NavigateAction {
        void navigate();
    }
}
