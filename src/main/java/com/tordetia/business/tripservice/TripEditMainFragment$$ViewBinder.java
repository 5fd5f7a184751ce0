/*
 * Connects the trip edit fragment's layout to its fields and click handlers. bind looks up each
 * required view by resource id from the source, casts it into the matching field on the target,
 * and for eight of them installs a debouncing click listener that calls a method on the target.
 * unbind sets all 22 view fields back to null, so it belongs after the views are gone and before
 * bind runs again on a new layout. The two methods share only the target's fields.
 */
package com.tordetia.business.tripservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.business.login.ui.agreement.AgreementLayout;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.para.ParaListView;
import com.tordetia.service.R;
import com.lab.widget.WordCountView;

/**
 * 行程编辑页面view的绑定
 */
public class TripEditMainFragment$$ViewBinder<T extends TripEditMainFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which fails with the given description text when the id
     * is absent from the source, so a layout missing any of these ids stops binding at that point
     * instead of leaving a null field; fields assigned before the failing id stay set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; the listeners below call through the final target
        // rather than this variable, so reassigning it does not change which handler a click
        // reaches.
        View view;
        view = finder.findRequiredView(source, R.id.trip_name, "field 'mTripTitle'");
        target.mTripTitle = finder.castView(view, R.id.trip_name, "field 'mTripTitle'");
        view = finder.findRequiredView(source, R.id.edit_hint, "field 'mTitleEditHint'");
        target.mTitleEditHint = finder.castView(view, R.id.edit_hint, "field 'mTitleEditHint'");
        view = finder.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout' and method 'clickCity'");
        target.mAddressLayout = finder.castView(view, R.id.address_layout, "field 'mAddressLayout'");
        // DebouncingOnClickListener ignores a tap that arrives while an earlier tap is still being
        // handled, so a quick double tap on the address row calls clickCity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCity();
            }
        });
        view = finder.findRequiredView(source, R.id.highlight_layout, "field 'mHighLightLayout' and method 'navigateHightLight'");
        target.mHighLightLayout = finder.castView(view, R.id.highlight_layout, "field 'mHighLightLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateHightLight();
            }
        });
        view = finder.findRequiredView(source, R.id.highlight_para_list, "field 'mHighLightParaListView'");
        target.mHighLightParaListView = finder.castView(view, R.id.highlight_para_list, "field 'mHighLightParaListView'");
        view = finder.findRequiredView(source, R.id.description_title_layout, "field 'mDescLayout' and method 'clickDescription'");
        target.mDescLayout = finder.castView(view, R.id.description_title_layout, "field 'mDescLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDescription();
            }
        });
        view = finder.findRequiredView(source, R.id.description_content, "field 'descriptionContent'");
        target.descriptionContent = finder.castView(view, R.id.description_content, "field 'descriptionContent'");
        view = finder.findRequiredView(source, R.id.description_text, "field 'descriptionText'");
        target.descriptionText = finder.castView(view, R.id.description_text, "field 'descriptionText'");
        // descriptionImage is bound to main_pic, not to a description id, so changing the main_pic
        // view in the layout also changes what this field holds.
        view = finder.findRequiredView(source, R.id.main_pic, "field 'descriptionImage'");
        target.descriptionImage = finder.castView(view, R.id.main_pic, "field 'descriptionImage'");
        view = finder.findRequiredView(source, R.id.other_instruction_layout, "field 'mOtherInstructionLayout' and method 'navigateOtherInstruction'");
        target.mOtherInstructionLayout = finder.castView(view, R.id.other_instruction_layout, "field 'mOtherInstructionLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateOtherInstruction();
            }
        });
        view = finder.findRequiredView(source, R.id.other_instruction_para_list, "field 'mOtherInstructionParaView'");
        target.mOtherInstructionParaView = finder.castView(view, R.id.other_instruction_para_list, "field 'mOtherInstructionParaView'");
        view = finder.findRequiredView(source, R.id.main_pic_layout, "field 'mMainPicLayout' and method 'chooseMainPic'");
        // Assigned without castView, so this field receives the found View as is; mFullContent and
        // mNameLayout below are bound the same way.
        target.mMainPicLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseMainPic();
            }
        });
        view = finder.findRequiredView(source, R.id.main_title_layout, "field 'mMainPicTitleLayout'");
        target.mMainPicTitleLayout = finder.castView(view, R.id.main_title_layout, "field 'mMainPicTitleLayout'");
        view = finder.findRequiredView(source, R.id.demand_layout, "field 'mDemandLayout' and method 'navigateDemandLayout'");
        target.mDemandLayout = finder.castView(view, R.id.demand_layout, "field 'mDemandLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateDemandLayout();
            }
        });
        view = finder.findRequiredView(source, R.id.demand_para_list, "field 'mDemandParaView'");
        target.mDemandParaView = finder.castView(view, R.id.demand_para_list, "field 'mDemandParaView'");
        view = finder.findRequiredView(source, R.id.pay_layout, "field 'mPayLayout' and method 'navigatePayLayout'");
        target.mPayLayout = finder.castView(view, R.id.pay_layout, "field 'mPayLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigatePayLayout();
            }
        });
        view = finder.findRequiredView(source, R.id.pay_para_list, "field 'mPayParaListView'");
        target.mPayParaListView = finder.castView(view, R.id.pay_para_list, "field 'mPayParaListView'");
        view = finder.findRequiredView(source, R.id.agreement_layout, "field 'agreementLayout'");
        target.agreementLayout = finder.castView(view, R.id.agreement_layout, "field 'agreementLayout'");
        // commitTrip gets the same debouncing as the other handlers, which keeps a double tap on
        // the commit button from calling it twice in a row.
        view = finder.findRequiredView(source, R.id.commit, "field 'commitView' and method 'commitTrip'");
        target.commitView = finder.castView(view, R.id.commit, "field 'commitView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitTrip();
            }
        });
        view = finder.findRequiredView(source, R.id.full_content, "field 'mFullContent'");
        target.mFullContent = view;
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        // castView converts the found view to the type of mScrollView; if the view at scroll_view
        // does not match that type, binding fails with a message naming this field.
        target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.name_layout, "field 'mNameLayout'");
        target.mNameLayout = view;
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment keeps no reference to
     * the old view tree; the click listeners stay on the old views and are not removed here.
     * Reading any of these fields after unbind and before the next bind gives null.
     */
    @Override
    public void unbind(T target) {
        target.mTripTitle = null;
        target.mTitleEditHint = null;
        target.mAddressLayout = null;
        target.mHighLightLayout = null;
        target.mHighLightParaListView = null;
        target.mDescLayout = null;
        target.descriptionContent = null;
        target.descriptionText = null;
        target.descriptionImage = null;
        target.mOtherInstructionLayout = null;
        target.mOtherInstructionParaView = null;
        target.mMainPicLayout = null;
        target.mMainPicTitleLayout = null;
        target.mDemandLayout = null;
        target.mDemandParaView = null;
        target.mPayLayout = null;
        target.mPayParaListView = null;
        target.agreementLayout = null;
        target.commitView = null;
        target.mFullContent = null;
        target.mScrollView = null;
        target.mNameLayout = null;
    }
}
