/*
 * Puts the bill detail screen's views into the target fragment's fields. bind looks up each view
 * by its resource id in the source, casts it to the field's type and stores it. unbind sets the
 * same eleven fields back to null. The layout holding every one of these ids must be inflated
 * before bind runs, because findRequiredView fails for an id it cannot find and reports the
 * description string passed with it.
 */
package com.tordetia.business.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;

public class BillDetailFragment$$ViewBinder<T extends com.tordetia.business.bill.BillDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutOrderPrice, "field 'layoutOrderPrice'");
    target.layoutOrderPrice = finder.castView(view, R.id.layoutOrderPrice, "field 'layoutOrderPrice'");
    // The field layoutTranFee is filled from the view with id layoutPayFee, so the field name and
    // the id differ. The description names the field, so an error points at layoutTranFee.
    view = finder.findRequiredView(source, R.id.layoutPayFee, "field 'layoutTranFee'");
    target.layoutTranFee = finder.castView(view, R.id.layoutPayFee, "field 'layoutTranFee'");
    view = finder.findRequiredView(source, R.id.layoutServiceFee, "field 'layoutServiceFee'");
    target.layoutServiceFee = finder.castView(view, R.id.layoutServiceFee, "field 'layoutServiceFee'");
    view = finder.findRequiredView(source, R.id.layoutMoney, "field 'layoutMoney'");
    target.layoutMoney = finder.castView(view, R.id.layoutMoney, "field 'layoutMoney'");
    view = finder.findRequiredView(source, R.id.layoutTripType, "field 'layoutTripType'");
    target.layoutTripType = finder.castView(view, R.id.layoutTripType, "field 'layoutTripType'");
    view = finder.findRequiredView(source, R.id.layoutTripTitle, "field 'layoutTripTitle'");
    target.layoutTripTitle = finder.castView(view, R.id.layoutTripTitle, "field 'layoutTripTitle'");
    view = finder.findRequiredView(source, R.id.layoutUserNick, "field 'layoutUserNick'");
    target.layoutUserNick = finder.castView(view, R.id.layoutUserNick, "field 'layoutUserNick'");
    view = finder.findRequiredView(source, R.id.layoutTime, "field 'layoutTime'");
    target.layoutTime = finder.castView(view, R.id.layoutTime, "field 'layoutTime'");
    // moneyType and moneyCount are cast to the fragment's TextView fields rather than ItemLayout,
    // so the views with these ids must be TextViews or the cast fails.
    view = finder.findRequiredView(source, R.id.moneyType, "field 'moneyType'");
    target.moneyType = finder.castView(view, R.id.moneyType, "field 'moneyType'");
    view = finder.findRequiredView(source, R.id.moneyCount, "field 'moneyCount'");
    target.moneyCount = finder.castView(view, R.id.moneyCount, "field 'moneyCount'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
  }

  /**
   * Clears every field set in bind so the target keeps no references to views that are gone. A
   * field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.layoutOrderPrice = null;
    target.layoutTranFee = null;
    target.layoutServiceFee = null;
    target.layoutMoney = null;
    target.layoutTripType = null;
    target.layoutTripTitle = null;
    target.layoutUserNick = null;
    target.layoutTime = null;
    target.moneyType = null;
    target.moneyCount = null;
    target.mStateLayout = null;
  }
}
