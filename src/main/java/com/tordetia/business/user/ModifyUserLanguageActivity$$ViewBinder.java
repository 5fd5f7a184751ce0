/*
 * Binds the list view and state layout of ModifyUserLanguageActivity by id, failing at bind time
 * if either id is missing, and nulls both on unbind.
 */
package com.tordetia.business.user;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;

public class ModifyUserLanguageActivity$$ViewBinder<T extends ModifyUserLanguageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The activity calls ButterKnife.bind in initData, so these two fields are usable only
        // after that call.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
        target.stateLayout = null;
    }
}
