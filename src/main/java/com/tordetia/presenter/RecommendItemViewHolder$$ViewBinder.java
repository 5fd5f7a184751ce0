/*
 * Attaches the seven views of a recommendation row to the matching RecommendItemViewHolder fields,
 * and detaches them again. bind looks up each id inside source through the finder. It then casts
 * the view to the field's declared type, such as ImageView or CircleImageView. unbind reverses
 * this by setting every field back to null.
 */
package com.tordetia.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendItemViewHolder$$ViewBinder<T extends RecommendItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when source has no view with this id. The quoted field
        // description is what its error message names.
        view = finder.findRequiredView(source, R.id.service_img, "field 'serviceImg'");
        target.serviceImg = finder.castView(view, R.id.service_img, "field 'serviceImg'");
        view = finder.findRequiredView(source, R.id.tagLayout, "field 'tagLayout'");
        target.tagLayout = finder.castView(view, R.id.tagLayout, "field 'tagLayout'");
        view = finder.findRequiredView(source, R.id.service_name, "field 'serviceName'");
        target.serviceName = finder.castView(view, R.id.service_name, "field 'serviceName'");
        view = finder.findRequiredView(source, R.id.author_info, "field 'authorInfo'");
        target.authorInfo = finder.castView(view, R.id.author_info, "field 'authorInfo'");
        view = finder.findRequiredView(source, R.id.service_info, "field 'serviceInfo'");
        target.serviceInfo = finder.castView(view, R.id.service_info, "field 'serviceInfo'");
        view = finder.findRequiredView(source, R.id.author_img, "field 'authorImg'");
        target.authorImg = finder.castView(view, R.id.author_img, "field 'authorImg'");
        view = finder.findRequiredView(source, R.id.like_img, "field 'likeImg'");
        target.likeImg = finder.castView(view, R.id.like_img, "field 'likeImg'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference lets the holder stop pinning the row's views once the binding
        // is released.
        target.serviceImg = null;
        target.tagLayout = null;
        target.serviceName = null;
        target.authorInfo = null;
        target.serviceInfo = null;
        target.authorImg = null;
        target.likeImg = null;
    }
}
