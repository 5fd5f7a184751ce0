/*
 * Defines the view side of a trip-service edit screen in the MVP style its parent type names.
 * Callers use it to show dialogs and loading, close the page, react to an invalid form reason, and
 * render each section of a ServiceInfo.
 */
package com.tordetia.business.tripservice.ui;

import android.graphics.Bitmap;

import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.proxy.ServiceFormProxy;
import com.lab.component.common.BaseDialogFragment;
import com.lab.mvp.view.MvpView;

public interface TripEditView extends MvpView {
    void showDialogFragment(BaseDialogFragment baseDialogFragment);

    void showLoadingDialog();

    void hideLoadingDialog();

    void finishPage();

    boolean performInvalidAction(ServiceFormProxy.InValidType reason);

    void renderTitle(ServiceInfo serviceItem);

    void renderDescription(ServiceInfo serviceItem);

    /**
     * Overload taking a bitmap directly, alongside the ServiceInfo version below.
     */
    void renderMainPic(Bitmap bitmap);

    void renderPayInfo(ServiceInfo serviceItem);

    void renderMainPic(ServiceInfo serviceItem);

    void renderLocation(ServiceInfo serviceItem);

    void renderHighLight(ServiceInfo serviceItem);

    void renderOtherNotes(ServiceInfo serviceItem);

    void renderDemands(ServiceInfo serviceItem);
}
