/*
 * Shows a service summary of name, picture and address, and opens that service's detail screen on
 * tap. build binds the views; render fills them and replaces the container's click handler.
 */
package com.tordetia.business.order.detail.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.app.base.PartViewHolder;
import com.tordetia.business.order.detail.ui.model.SimpleServicePartRenderData;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.service.R;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.utils.ImageLoaderUtils;

public class SimpleServicePartViewHolder implements PartViewHolder<SimpleServicePartRenderData> {

    public static final int RES = R.layout.simple_service_part;

    @Bind(R.id.ct_service_layout)
    View mServiceLayout;

    @Bind(R.id.ct_service_name_tv)
    TextView mServiceNameTv;

    @Bind(R.id.service_pic)
    ImageView mServicePic;

    @Bind(R.id.ct_service_address_tv)
    TextView mServiceAddress;

    @Override
    public void build(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void render(final SimpleServicePartRenderData data) {
        mServiceNameTv.setText(data.getServiceName());

        ImageLoaderUtils.displayPlaceholder(data.getServicePic(), mServicePic, ImageLoaderUtils.getPlaceholderOptions());
        mServiceAddress.setText(data.getAddress());
        // The handler captures this render's data, so a tap always uses the latest render. It logs
        // a screen path ending in the data's status, then starts the detail screen with the data's
        // oid and the extra argument 1.
        mServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenTracker.trackScreen("/booking/summary/snapshot/" + data.getStatus());
                ServiceDetailActivity.start(v.getContext(), data.getOid(), 1);
            }
        });

    }
}
