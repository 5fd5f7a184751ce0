/*
 * Copies five views from a TripItemHolderView's inflated row into its fields in bind, and clears
 * them again in unbind. Each view is looked up by id and cast to the field's declared type, and
 * the quoted text in each call names the field for ButterKnife's error message.
 */
package com.tordetia.business.home.trip.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;

public class TripItemHolderView$$ViewBinder<T extends TripItemHolderView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the layout lacks this id, so
        // every row layout must contain all five ids.
        view = finder.findRequiredView(source, R.id.service_img, "field 'ctServiceImg'");
        target.ctServiceImg = finder.castView(view, R.id.service_img, "field 'ctServiceImg'");
        view = finder.findRequiredView(source, R.id.trip_status_text, "field 'tripStatusText'");
        target.tripStatusText = finder.castView(view, R.id.trip_status_text, "field 'tripStatusText'");
        view = finder.findRequiredView(source, R.id.trip_publish_time, "field 'tripPublishTime'");
        target.tripPublishTime = finder.castView(view, R.id.trip_publish_time, "field 'tripPublishTime'");
        view = finder.findRequiredView(source, R.id.trip_status, "field 'tripStatus'");
        target.tripStatus = finder.castView(view, R.id.trip_status, "field 'tripStatus'");
        view = finder.findRequiredView(source, R.id.trip_name, "field 'ctServiceName'");
        target.ctServiceName = finder.castView(view, R.id.trip_name, "field 'ctServiceName'");
    }

    /**
     * Setting the fields to null drops this holder's references to the views.
     */
    @Override public void unbind(T target) {
        target.ctServiceImg = null;
        target.tripStatusText = null;
        target.tripPublishTime = null;
        target.tripStatus = null;
        target.ctServiceName = null;
    }
}
