/*
 * Binds the trip-editing fragment's views to its fields and click handlers. bind looks up each
 * required view in source by id and casts it into the matching field of target. For ten of those
 * views, it also attaches a DebouncingOnClickListener that calls a no-argument method on target.
 * unbind sets the same fourteen fields back to null. bind must run before target touches any of
 * these fields, and they read null again after unbind.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class CreateTripEditMainFragment$$ViewBinder<T extends CreateTripEditMainFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * finder and target are final because the anonymous click listeners below capture target.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method, and ButterKnife puts it in the error
        // it raises when the id is missing from source or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.il_trip_title, "field 'tripTitleLayout' and method 'modifyTitle'");
        target.tripTitleLayout = finder.castView(view, R.id.il_trip_title, "field 'tripTitleLayout'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the title row
        // calls modifyTitle once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.modifyTitle();
            }
        });
        view = finder.findRequiredView(source, R.id.il_trip_location, "field 'tripLocationLayout' and method 'modifyLocation'");
        target.tripLocationLayout = finder.castView(view, R.id.il_trip_location, "field 'tripLocationLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.modifyLocation();
            }
        });
        view = finder.findRequiredView(source, R.id.il_trip_cates, "field 'tripCatesLayout' and method 'modifyCates'");
        target.tripCatesLayout = finder.castView(view, R.id.il_trip_cates, "field 'tripCatesLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.modifyCates();
            }
        });
        view = finder.findRequiredView(source, R.id.il_trip_desc, "field 'tripDescLayout' and method 'completeDesc'");
        target.tripDescLayout = finder.castView(view, R.id.il_trip_desc, "field 'tripDescLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.completeDesc();
            }
        });
        view = finder.findRequiredView(source, R.id.il_trip_price, "field 'tripPriceLayout' and method 'completePrice'");
        target.tripPriceLayout = finder.castView(view, R.id.il_trip_price, "field 'tripPriceLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.completePrice();
            }
        });
        view = finder.findRequiredView(source, R.id.il_trip_other, "field 'tripOtherLayout' and method 'completeOtherInfo'");
        target.tripOtherLayout = finder.castView(view, R.id.il_trip_other, "field 'tripOtherLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.completeOtherInfo();
            }
        });
        // The terms text is both a field and a click target that calls jump2Agree.
        view = finder.findRequiredView(source, R.id.tv_agree_term, "field 'tvAgreeTerm' and method 'jump2Agree'");
        target.tvAgreeTerm = finder.castView(view, R.id.tv_agree_term, "field 'tvAgreeTerm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.jump2Agree();
            }
        });
        // Submission goes through the same debounced listener, which keeps a quick double tap from
        // calling commit twice in a row.
        view = finder.findRequiredView(source, R.id.commit, "field 'tvCommit' and method 'commit'");
        target.tvCommit = finder.castView(view, R.id.commit, "field 'tvCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.commit();
            }
        });
        view = finder.findRequiredView(source, R.id.agree_icon, "field 'agreeIcon' and method 'setAgree'");
        target.agreeIcon = finder.castView(view, R.id.agree_icon, "field 'agreeIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.setAgree();
            }
        });
        // mMainPic and mMainPicIcon are bound as fields only, with no click handler; picture
        // selection is wired to main_pic_layout just below.
        view = finder.findRequiredView(source, R.id.main_pic, "field 'mMainPic'");
        target.mMainPic = finder.castView(view, R.id.main_pic, "field 'mMainPic'");
        view = finder.findRequiredView(source, R.id.main_pic_icon, "field 'mMainPicIcon'");
        target.mMainPicIcon = finder.castView(view, R.id.main_pic_icon, "field 'mMainPicIcon'");
        view = finder.findRequiredView(source, R.id.main_pic_layout, "field 'mMainPicLayout' and method 'mainPicSelect'");
        target.mMainPicLayout = finder.castView(view, R.id.main_pic_layout, "field 'mMainPicLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.mainPicSelect();
            }
        });
        // mFullContent and mScrollView are plain field bindings without listeners.
        view = finder.findRequiredView(source, R.id.full_content, "field 'mFullContent'");
        target.mFullContent = finder.castView(view, R.id.full_content, "field 'mFullContent'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    }
    /**
     * Clears every field that bind assigned; the listeners set in bind are not removed from their
     * views and still reference target.
     */
    @Override public void unbind(T target) {
        target.tripTitleLayout = null;
        target.tripLocationLayout = null;
        target.tripCatesLayout = null;
        target.tripDescLayout = null;
        target.tripPriceLayout = null;
        target.tripOtherLayout = null;
        target.tvAgreeTerm = null;
        target.tvCommit = null;
        target.agreeIcon = null;
        target.mMainPic = null;
        target.mMainPicIcon = null;
        target.mMainPicLayout = null;
        target.mFullContent = null;
        target.mScrollView = null;
    }
}
