/*
 * List item view that shows a liker's picture in a circular image; its view field is filled by
 * ButterKnife from item_circle_image_view.
 */
package com.tordetia.business.tripservice.ui;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.tripservice.model.FavInfo;
import com.tordetia.service.R;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.IAdapterData;
import com.lab.utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleLogoHolderView extends BaseHolderView {
    @Bind(R.id.logo)
    CircleImageView logo;
    public CircleLogoHolderView(Context context) {
        super(context, R.layout.item_circle_image_view);
    }

    @Override
    public void initView(View rootView) {
        // Fills the logo field. bindData relies on that field, so this must run before any data is
        // bound.
        ButterKnife.bind(CircleLogoHolderView.this);
    }

    @Override
    public void bindData(IAdapterData data, int position) {
        // Only FavInfo.FavUserInfo items load a picture. Any other data leaves logo showing
        // whatever it held before.
        if (data instanceof FavInfo.FavUserInfo) {
            FavInfo.FavUserInfo favUserInfo = (FavInfo.FavUserInfo) data;
            ImageLoaderUtils.displayPlaceholder(favUserInfo.getLikerPic(), logo, null);
        }
    }
}
