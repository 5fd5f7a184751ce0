/*
 * Binds the five views of a RewardFragment by id, casting each to its field type, and unbind nulls
 * the same fields. For the two money text views the field and id names differ: tvMoneyType comes
 * from moneyType and tvMoneyCount from moneyCount.
 */
package com.tordetia.business.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class RewardFragment$$ViewBinder<T extends com.tordetia.business.bill.RewardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the finder throw with the quoted field description, so the layout and the
    // fragment must agree on these ids.
    view = finder.findRequiredView(source, R.id.layoutTripType, "field 'layoutTripType'");
    target.layoutTripType = finder.castView(view, R.id.layoutTripType, "field 'layoutTripType'");
    view = finder.findRequiredView(source, R.id.layoutUserNick, "field 'layoutUserNick'");
    target.layoutUserNick = finder.castView(view, R.id.layoutUserNick, "field 'layoutUserNick'");
    view = finder.findRequiredView(source, R.id.layoutTime, "field 'layoutTime'");
    target.layoutTime = finder.castView(view, R.id.layoutTime, "field 'layoutTime'");
    view = finder.findRequiredView(source, R.id.moneyType, "field 'tvMoneyType'");
    target.tvMoneyType = finder.castView(view, R.id.moneyType, "field 'tvMoneyType'");
    view = finder.findRequiredView(source, R.id.moneyCount, "field 'tvMoneyCount'");
    target.tvMoneyCount = finder.castView(view, R.id.moneyCount, "field 'tvMoneyCount'");
  }

  @Override public void unbind(T target) {
    target.layoutTripType = null;
    target.layoutUserNick = null;
    target.layoutTime = null;
    target.tvMoneyType = null;
    target.tvMoneyCount = null;
  }
}
