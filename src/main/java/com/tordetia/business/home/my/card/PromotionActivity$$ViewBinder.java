/*
 * Connects PromotionActivity's nine annotated view fields to their layout ids and routes clicks on
 * the apply button to the activity's apply method. unbind nulls each of those fields again. Every
 * lookup is required, so a layout missing any of the ids fails during binding, with the field name
 * in the message. The assignments only work because the fields are package-visible and in the same
 * package.
 */
package com.tordetia.business.home.my.card;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.CtTextView;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;

public class PromotionActivity$$ViewBinder<T extends PromotionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_promo_code, "field 'etPromoCode'");
    target.etPromoCode = finder.castView(view, R.id.et_promo_code, "field 'etPromoCode'");
    // One view serves two bindings, the tvApply field and the click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'apply'");
    target.tvApply = finder.castView(view, R.id.tv_apply, "field 'tvApply'");
    // The debouncing listener ignores clicks that follow too closely on a previous one, so a quick
    // double tap calls apply once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // target is captured as final, so every click calls apply on the activity that was
          // passed to bind.
          target.apply();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_coupons, "field 'rvCoupons'");
    target.rvCoupons = finder.castView(view, R.id.rv_coupons, "field 'rvCoupons'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.couponBlank, "field 'llCouponBlank'");
    target.llCouponBlank = finder.castView(view, R.id.couponBlank, "field 'llCouponBlank'");
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'");
    target.flLayout = finder.castView(view, R.id.fl_layout, "field 'flLayout'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    view = finder.findRequiredView(source, R.id.cl_container, "field 'clContainer'");
    target.clContainer = finder.castView(view, R.id.cl_container, "field 'clContainer'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.etPromoCode = null;
    target.tvApply = null;
    target.rvCoupons = null;
    target.tvMsg = null;
    target.mStateLayout = null;
    target.llCouponBlank = null;
    target.flLayout = null;
    target.llLayout = null;
    target.clContainer = null;
  }
}
