/*
 * Declares the screen calls used while trip pictures upload: showing progress as the current
 * number out of a total plus a percent, adding a picture description, and showing or hiding a
 * loading dialog.
 */
package com.tordetia.business.tripservice.ui;

import com.tordetia.business.tripservice.model.PictureDescription;
import com.lab.mvp.view.MvpView;

public interface TripEditPicView extends MvpView{

    void showUploading(int currentNumber, int total,int percent);
    void hideUploading();
    void addPictureDescription(PictureDescription pictureDescription0);
    void showLoadingDialog();
    void hideLoadingDialog();
}
