/*
 * Fills CardItemHolderView's four view fields: bind finds each required view by id in the source
 * and casts it into its field, and unbind sets all four back to null. No listener is attached
 * here; the holder sets its own click handling in bindData.
 */
package com.tordetia.business.home.recommend.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class CardItemHolderView$$ViewBinder<T extends CardItemHolderView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.card_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.card_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.card_sub_title, "field 'subTitleView'");
        target.subTitleView = finder.castView(view, R.id.card_sub_title, "field 'subTitleView'");
        view = finder.findRequiredView(source, R.id.card_img, "field 'cardImageView'");
        target.cardImageView = finder.castView(view, R.id.card_img, "field 'cardImageView'");
        view = finder.findRequiredView(source, R.id.play_action, "field 'mPlayAction'");
        target.mPlayAction = finder.castView(view, R.id.play_action, "field 'mPlayAction'");
    }

    /**
     * After this runs the fields stay null until bind is called again.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.subTitleView = null;
        target.cardImageView = null;
        target.mPlayAction = null;
    }
}
