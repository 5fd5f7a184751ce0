/*
 * Holder view that inflates item_nps_number, looks up its text view once in initView, and writes
 * the wrapped int as text in bindData.
 */
package com.tordetia.business.comment.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordetia.business.comment.model.Number;
import com.tordetia.service.R;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.IAdapterData;

/**
 * NPS 评分刻度上的一个数字
 */
public class NumberHolderView extends BaseHolderView {

    private TextView mNumberText;

    public NumberHolderView(Context context) {
        super(context, R.layout.item_nps_number);
    }

    @Override
    public void initView(View rootView) {
        mNumberText = (TextView) rootView.findViewById(R.id.nps_number);
    }

    @Override
    public void bindData(IAdapterData data, int position) {
        // The cast requires every item bound here to be a Number; any other data type throws
        // ClassCastException.
        mNumberText.setText(String.valueOf(((Number) data).getNumber()));
    }
}
