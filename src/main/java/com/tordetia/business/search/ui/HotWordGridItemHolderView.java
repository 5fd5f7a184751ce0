/*
 * Grid cell that shows one hot word. The constructor hands the hot_word_grid_item layout to
 * BaseHolderView, initView binds the text field, and bindData copies the word's text into that
 * field.
 */
package com.tordetia.business.search.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.search.model.HotWord;
import com.tordetia.service.R;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.IAdapterData;

public class HotWordGridItemHolderView extends BaseHolderView {
    @Bind(R.id.hot_word_item)
    TextView text;

    public HotWordGridItemHolderView(Context context) {
        super(context, R.layout.hot_word_grid_item);
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this);
    }

    @Override
    public void bindData(IAdapterData data, int position) {
        // Data of any other type is ignored, so the cell keeps whatever text it showed before.
        if (data instanceof HotWord) {
            HotWord hotWord = (HotWord) data;

            text.setText(hotWord.getText());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
