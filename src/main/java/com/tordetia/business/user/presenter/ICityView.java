/*
 * View contract that a presenter drives through loading, content, empty and no-network states, a
 * loading dialog and a success callback.
 */
package com.tordetia.business.user.presenter;

import com.tordetia.business.location.model.LocationMode;
import com.lab.mvp.view.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

public interface ICityView extends MvpView {
    void displayLoading();

    void displayContent();

    void displayEmpty();

    /**
     * Passes a LocationMode, an index list, and a map from index strings to integers.
     */
    void renderUi(LocationMode availMode, ArrayList<String> index, HashMap<String, Integer> indexMap);

    void displayNoNetwork();

    void displayLoadingDialog();

    void success();

    void hideLoadingDialog();
}
