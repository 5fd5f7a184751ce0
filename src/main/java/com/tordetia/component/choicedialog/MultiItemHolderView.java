/*
 * Shows one choice-dialog row: bindData fills the title from a MultiItem, may recolor it, and
 * installs a click listener that reports the item and its position through the Callback given to
 * setCallback. initView looks up the title and bottom-line views that bindData and showBottomLine
 * later use, so it has to run before either of them.
 */
package com.tordetia.component.choicedialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordetia.service.R;
import com.tordetia.util.ViewUtils;
import com.lab.adapter.IAdapterData;
import com.lab.adapter.BaseHolderView;

public class MultiItemHolderView extends BaseHolderView {

    private TextView mTvChoiceDialogItemTitle;
    private Callback mCallback;
    private View mBottomLine;

    public MultiItemHolderView(Context context) {
        super(context, R.layout.choice_dialog_item);
    }

    @Override
    public void initView(View view) {
        setClickable(true);
        mTvChoiceDialogItemTitle = (TextView) ViewUtils.findView(view, R.id.choice_dialog_item_title, TextView.class);
        mBottomLine = ViewUtils.findView(view, R.id.bottom_line);
    }

    @Override
    public void bindData(final IAdapterData data, final int position) {
        if (data != null) {
            // Any non-null data is cast to MultiItem, so passing another IAdapterData type throws
            // ClassCastException.
            final MultiItem multiItem = (MultiItem) data;
            mTvChoiceDialogItemTitle.setText(multiItem.getItemTitle());
            // A color of 0 leaves the current text color untouched.
            if (multiItem.getColor() != 0){
                mTvChoiceDialogItemTitle.setTextColor(multiItem.getColor());
            }
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read when the click happens, so setCallback may be called
                    // before or after binding.
                    if (mCallback != null) {
                        mCallback.onMultiItemClick(multiItem, position);
                    }
                }
            });
        }
    }

    public void showBottomLine(boolean isShow){
        mBottomLine.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {

        void onMultiItemClick(IAdapterData itemData, int position);
    }
}
