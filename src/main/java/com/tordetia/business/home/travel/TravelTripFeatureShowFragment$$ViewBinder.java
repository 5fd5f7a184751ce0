/*
 * Looks up three views by resource id in the given source, casts each to its widget type and
 * stores it in the matching field of the target fragment; unbind sets those same three fields back
 * to null.
 */
package com.tordetia.business.home.travel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class TravelTripFeatureShowFragment$$ViewBinder<T extends TravelTripFeatureShowFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error when the id is absent, and the quoted text names the
        // field in that error's message.
        view = (View) finder.findRequiredView(source, R.id.tags_layout, "field 'mTagLayout'");
        target.mTagLayout = (ScrollView) finder.castView(view, R.id.tags_layout, "field 'mTagLayout'");
        view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'mLoadingProgress'");
        target.mLoadingProgress = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mLoadingProgress'");
        view = (View) finder.findRequiredView(source, R.id.tags_limit_num, "field 'tagsLimitNum'");
        target.tagsLimitNum = (TextView) finder.castView(view, R.id.tags_limit_num, "field 'tagsLimitNum'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the bound views so they are not
        // held after unbinding.
        target.mTagLayout = null;
        target.mLoadingProgress = null;
        target.tagsLimitNum = null;
    }
}
