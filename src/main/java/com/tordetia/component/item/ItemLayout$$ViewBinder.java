package com.tordetia.component.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;

public class ItemLayout$$ViewBinder<T extends ItemLayout> implements ButterKnife.ViewBinder<T> {
    /**
     * Bind views for the specified target.
     *
     * @param finder Finder to use to find views.
     * @param target Target class that views will be bound to.
     * @param source Source for resources.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
        target.mContentLayout = view;

        view = (View) finder.findRequiredView(source, R.id.left_icon, "field 'mLeftIcon'");
        target.mLeftIcon = finder.castView(view, R.id.left_icon, "field 'mLeftIcon'");


        view = (View) finder.findRequiredView(source, R.id.left_title, "field 'mLeftTitle'");
        target.mLeftTitle = finder.castView(view, R.id.left_title, "field 'mLeftTitle'");


        view = (View) finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.right_text, "field 'mRightText'");


        view = (View) finder.findRequiredView(source, R.id.right_icon, "field 'mRightIcon'");
        target.mRightIcon = finder.castView(view, R.id.right_icon, "field 'mRightIcon'");

    }

    /**
     * Unbind views for the specified target.
     *
     * @param target Target that was previously bound.
     */
    @Override
    public void unbind(T target) {
        target.mContentLayout = null;
        target.mLeftIcon = null;
        target.mLeftTitle = null;
        target.mRightText = null;
        target.mRightIcon = null;
    }
}
