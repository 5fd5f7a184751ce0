/*
 * Binds the guide activity's ViewPager. bind finds the required vp_guide view in source and casts
 * it into mVpGuide, and unbind sets that field back to null.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class CreateTripGuideActivity$$ViewBinder<T extends CreateTripGuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_guide, "field 'mVpGuide'");
        target.mVpGuide = finder.castView(view, R.id.vp_guide, "field 'mVpGuide'");
    }
    @Override public void unbind(T target) {
        target.mVpGuide = null;
    }
}
