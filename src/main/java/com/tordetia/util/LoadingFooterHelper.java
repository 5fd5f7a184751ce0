/*
 * Inflates loading_footer and adds it to the ListView as a non-selectable footer with footer
 * dividers turned off, then returns the inflated view.
 */
package com.tordetia.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.tordetia.service.R;

public class LoadingFooterHelper {

    public static View addLoadingFooter(LayoutInflater inflater, ListView list) {
        View loading = inflater.inflate(R.layout.loading_footer, null);
        list.setFooterDividersEnabled(false);
        list.addFooterView(loading, null, false);
        return loading;
    }
}
