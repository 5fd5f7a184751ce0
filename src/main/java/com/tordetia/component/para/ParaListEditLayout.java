/*
 * Keeps an editable, vertical list of paragraph entries, one ParaEditHolderView row per Para,
 * shown through a holder-view adapter. Rows report enter and clear keys back through
 * EditTextCallBack, which inserts an empty para after the current row or removes the current row.
 * Each change records which row should take focus and then refreshes the adapter, whose invalidate
 * callback gives focus to that row. Text edits are checked against one character limit shared by
 * all paras.
 */
package com.tordetia.component.para;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tordetia.app.MainApplication;
import com.tordetia.component.para.model.Para;
import com.tordetia.component.para.ui.ParaEditHolderView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.HolderViewAdapter;
import com.lab.component.list.LinearListView;
import com.lab.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ParaListEditLayout extends LinearListView implements ParaEditHolderView.EditTextCallBack {

    private HolderViewAdapter mAdapter;
    private List<Para> paraList = new ArrayList<>();

    private int maxLimit = 200;
    private TextView textView;
    public ParaListEditLayout(Context context) {
        super(context);
        initInternal();

    }

    public ParaListEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInternal();
    }

    /**
     * Row index that the adapter callback focuses on the next redraw; addPara and removePara set
     * it before each refresh.
     */
    private int requestFocusPosition = 0;
    private void initInternal() {

        mAdapter = new HolderViewAdapter(MainApplication.getInstance(), paraList, ParaEditHolderView.class);
        mAdapter.setHolderViewCallback(new HolderViewAdapter.HolderViewCallback() {
            @Override
            public void onHolderViewInvalidate(BaseHolderView holderView, int position) {
                if(holderView instanceof ParaEditHolderView) {
                    ParaEditHolderView editTextHolderView = (ParaEditHolderView) holderView;
                    // Every bound row gets this layout as its callback, so key events from any row
                    // reach addPara or removePara with that row's index.
                    editTextHolderView.setEditTextCallBack(ParaListEditLayout.this);
                    if(position == requestFocusPosition) {
                        editTextHolderView.requestFocus();
                        editTextHolderView.checkSelection();
                    }
                }
            }
        });
        setAdapter(mAdapter);

        // Half a second after construction, the first empty para and a hidden TextView are added;
        // until then the list is empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addPara(0);
                textView = new TextView(getContext());
                textView.setTextColor(ResHelper.getColor2(R.color.ct_black));
                textView.setText("ttt");
                textView.setVisibility(View.GONE);
                ParaListEditLayout.this.addView(textView);
            }
        }, 500);

    }

    public void addPara(int position) {
        // Position 0 is accepted even on an empty list. The new para goes right after the given
        // row, clamped to the list end: with 3 paras, addPara(1) inserts at index 2 and focuses
        // index 2.
        if(position == 0 || ListUtils.isValidIndex(position, paraList)) {
            String content = new String();
            Para para = new Para(content);
            paraList.add(Math.min(position + 1, paraList.size()), para);
            requestFocusPosition = position + 1;
            mAdapter.notifyDataSetChanged();
        }

    }

    public void removePara(int position) {
        // The last remaining para is never removed. Focus moves to the row above, or stays at 0
        // when the first row is removed.
        if(ListUtils.isValidIndex(position, paraList) && paraList.size() != 1) {
            paraList.remove(position);
            if(position > 0) {
                requestFocusPosition = position - 1;
            } else {
                requestFocusPosition = position;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setParas(List<Para> paraList) {
        // Clears and refills the same list instance that was passed to the adapter, rather than
        // replacing the field.
        this.paraList.clear();
        this.paraList.addAll(paraList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onKeyEnter(ParaEditHolderView editTextHolderView, int position) {
        addPara(position);
    }

    @Override
    public void onKeyClear(ParaEditHolderView editTextHolderView, int position) {
        removePara(position);
    }

    @Override
    public boolean onTextNumberChanged(int position) {
        // Sums text lengths across every para: paras of 150 and 60 characters give 210, over the
        // 200 limit, so this returns false.
        int count = getEditCount();
        return count <= maxLimit;
    }

    private int getEditCount() {
        int count = 0;
        for (Para para : paraList) {
            count += para.getText().length();
        }
        return count;
    }
}
