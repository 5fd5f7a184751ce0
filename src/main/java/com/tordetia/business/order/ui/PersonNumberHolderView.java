/*
 * Cell for one person count. It inflates person_item, binds its CheckedTextView, and shows a
 * PersonSelectModel as a number, a visibility and a check state. Clicks are passed on as the bound
 * position to an OrderCreateActivity.OnSelectCallback, which the owner supplies through
 * setOnSelectCallback.
 */
package com.tordetia.business.order.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.order.OrderCreateActivity;
import com.tordetia.business.order.model.PersonSelectModel;
import com.tordetia.service.R;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.IAdapterData;

public class PersonNumberHolderView extends BaseHolderView {

    @Bind(R.id.person_item)                 CheckedTextView personNumberCheckedTextView;

    private OrderCreateActivity.OnSelectCallback onSelectCallback;

    public PersonNumberHolderView(Context context) {
        super(context, R.layout.person_item);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
    }

    @Override
    public void bindData(IAdapterData iAdapterData, final int position) {
        if(iAdapterData instanceof PersonSelectModel){
            PersonSelectModel model = (PersonSelectModel) iAdapterData;
            personNumberCheckedTextView.setText(String.valueOf(model.getPersonNum()));
            // Disabled entries use INVISIBLE rather than GONE, so they keep their space and the
            // other numbers stay where they were.
            personNumberCheckedTextView.setVisibility(model.isEnabled()?View.VISIBLE:View.INVISIBLE);
            personNumberCheckedTextView.setChecked(model.isSelected());
            personNumberCheckedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback field is read at click time, so it may be set before or after
                    // bindData. While it is null, clicks do nothing.
                    if(onSelectCallback != null){
                        onSelectCallback.onSelect(position);
                    }
                }
            });
        }

    }

    public void setOnSelectCallback(OrderCreateActivity.OnSelectCallback onSelectCallback){
        this.onSelectCallback = onSelectCallback;
    }
}
