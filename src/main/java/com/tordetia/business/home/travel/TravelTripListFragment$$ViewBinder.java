/*
 * ButterKnife binder for TravelTripListFragment. bind looks up five views by resource id in the
 * given source and stores them in the fragment's fields. unbind clears those same fields so the
 * fragment stops holding its views.
 */
package com.tordetia.business.home.travel;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;

public class TravelTripListFragment$$ViewBinder<T extends TravelTripListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.ct_list, "field 'mListView'");
    // castView converts the found View to the field's declared type, such as ListView here.
    target.mListView = finder.castView(view, R.id.ct_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.background, "field 'backgroundImage'");
    target.backgroundImage = finder.castView(view, R.id.background, "field 'backgroundImage'");
    // The condition layout is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.condition_layout, "field 'mConditionLayout'");
    target.mConditionLayout = view;
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.refreshLayout = null;
    target.mStateLayout = null;
    target.backgroundImage = null;
    target.mConditionLayout = null;
  }
}
