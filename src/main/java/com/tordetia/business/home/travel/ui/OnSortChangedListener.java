/*
 * Receives the sort the user just picked from the sort menu.
 */
package com.tordetia.business.home.travel.ui;

import com.tordetia.business.home.travel.model.FilterExp;

public interface OnSortChangedListener {
    void onChanged(FilterExp.SortInfo sortInfo);

}
