/*
 * MVP view contract for toggling a blurred background and a right button.
 */
package com.tordetia.business.home.travel.ui;

import com.lab.mvp.view.MvpView;

public interface TravelTripListView extends MvpView {

    void showBlurBackground();

    void hideBlurBackground();

    void showRightButton();

    void hideRightButton();

}
