/*
 * Connects RecommendFragment to its inflated layout: bind finds each required view by id in the
 * source and casts it into the target's pager and tab fields. It also routes taps on the search
 * icon to target.onClick through a debouncing listener, which drops taps that come too close
 * together.
 */
package com.tordetia.business.home.recommend;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;
import com.lab.widget.CTViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ct_view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.ct_view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.viewpagertab, "field 'mViewpagertab'");
        target.mViewpagertab = finder.castView(view, R.id.viewpagertab, "field 'mViewpagertab'");
        view = finder.findRequiredView(source, R.id.search_icon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Only the two fields are cleared; the click listener stays on the old view.
     */
    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mViewpagertab = null;
    }
}
