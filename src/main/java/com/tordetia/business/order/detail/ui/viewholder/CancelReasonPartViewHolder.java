/*
 * Shows a cancellation reason as a title and a body. build binds the two text views from the
 * part's root view, then each render copies the data's title and content into them, so build must
 * run before render.
 */
package com.tordetia.business.order.detail.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.app.base.PartViewHolder;
import com.tordetia.business.order.detail.ui.model.OrderCancelReasonRenderData;
import com.tordetia.service.R;

public class CancelReasonPartViewHolder implements PartViewHolder<OrderCancelReasonRenderData>{

    @Bind(R.id.ct_reason_title)
    TextView mReasonTitle;
    @Bind(R.id.ct_reason_content)
    TextView mReasonContent;

    @Override
    public void build(View view) {
        ButterKnife.bind(this,view);
    }

    @Override
    public void render(OrderCancelReasonRenderData data) {
        mReasonTitle.setText(data.getReasonTitle());
        mReasonContent.setText(data.getReasonContent());
    }
}
