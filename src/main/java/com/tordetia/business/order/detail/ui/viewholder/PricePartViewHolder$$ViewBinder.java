/*
 * Connects the price part's views to the holder. These are four item rows, each with a price text
 * and a row container, plus two row titles, the total's title, amount and block, the divider under
 * the total, the expand arrow and the breakdown container. bind looks each one up by id, and
 * unbind clears every field it set.
 */
package com.tordetia.business.order.detail.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;

public class PricePartViewHolder$$ViewBinder<T extends PricePartViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name if the id is missing. castView throws the
    // same way if the view is not the field's declared type, such as TextView here.
    view = (View) finder.findRequiredView(source, R.id.first_item_price, "field 'mFirstPrice'");
    target.mFirstPrice = finder.castView(view, R.id.first_item_price, "field 'mFirstPrice'");
    view = (View) finder.findRequiredView(source, R.id.second_item_price, "field 'mSecondPrice'");
    target.mSecondPrice = finder.castView(view, R.id.second_item_price, "field 'mSecondPrice'");
    view = (View) finder.findRequiredView(source, R.id.third_item_price, "field 'mThirdPrice'");
    target.mThirdPrice = finder.castView(view, R.id.third_item_price, "field 'mThirdPrice'");
    view = (View) finder.findRequiredView(source, R.id.fourth_item_price, "field 'mFourthPrice'");
    target.mFourthPrice = finder.castView(view, R.id.fourth_item_price, "field 'mFourthPrice'");
    view = (View) finder.findRequiredView(source, R.id.ct_order_total_price, "field 'mFinalPrice'");
    target.mFinalPrice = finder.castView(view, R.id.ct_order_total_price, "field 'mFinalPrice'");
    // The row containers are fields typed as plain View, so the found view is stored without a
    // cast. The divider below is handled the same way.
    view = (View) finder.findRequiredView(source, R.id.first_item_layout, "field 'mFirstItemLayout'");
    target.mFirstItemLayout = view;
    view = (View) finder.findRequiredView(source, R.id.second_item_layout, "field 'mSecondItemLayout'");
    target.mSecondItemLayout = view;
    view = (View) finder.findRequiredView(source, R.id.third_item_layout, "field 'mThirdItemLayout'");
    target.mThirdItemLayout = view;
    view = (View) finder.findRequiredView(source, R.id.fourth_item_layout, "field 'mFourthItemLayout'");
    target.mFourthItemLayout = view;
    view = (View) finder.findRequiredView(source, R.id.first_item_title, "field 'mFirstItemTitle'");
    target.mFirstItemTitle = finder.castView(view, R.id.first_item_title, "field 'mFirstItemTitle'");
    view = (View) finder.findRequiredView(source, R.id.second_item_title, "field 'mSecondItemTitle'");
    target.mSecondItemTitle = finder.castView(view, R.id.second_item_title, "field 'mSecondItemTitle'");
    view = (View) finder.findRequiredView(source, R.id.total_title, "field 'mTotalTitle'");
    target.mTotalTitle = finder.castView(view, R.id.total_title, "field 'mTotalTitle'");
    view = (View) finder.findRequiredView(source, R.id.total_bottom_line, "field 'totalBottomLine'");
    target.totalBottomLine = view;
    // The total block must resolve to a RelativeLayout. PricePartViewHolder puts the breakdown
    // toggle's click handler on it.
    view = (View) finder.findRequiredView(source, R.id.total_block, "field 'mTotalBlock'");
    target.mTotalBlock = finder.castView(view, R.id.total_block, "field 'mTotalBlock'");
    // The arrow must be an IconTextView, because its text is swapped between up and down icons
    // when the breakdown toggles.
    view = (View) finder.findRequiredView(source, R.id.arrow, "field 'mArrow'");
    target.mArrow = finder.castView(view, R.id.arrow, "field 'mArrow'");
    view = (View) finder.findRequiredView(source, R.id.pay_fee, "field 'mPayFee'");
    target.mPayFee = finder.castView(view, R.id.pay_fee, "field 'mPayFee'");
  }

  /**
   * Nulls all sixteen fields set in bind, one for one, so a field added to bind also needs an
   * entry here.
   */
  @Override public void unbind(T target) {
    target.mFirstPrice = null;
    target.mSecondPrice = null;
    target.mThirdPrice = null;
    target.mFourthPrice = null;
    target.mFinalPrice = null;
    target.mFirstItemLayout = null;
    target.mSecondItemLayout = null;
    target.mThirdItemLayout = null;
    target.mFourthItemLayout = null;
    target.mFirstItemTitle = null;
    target.mSecondItemTitle = null;
    target.mTotalTitle = null;
    target.totalBottomLine = null;
    target.mTotalBlock = null;
    target.mArrow = null;
    target.mPayFee = null;
  }
}
