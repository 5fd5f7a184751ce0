/*
 * Declares what a presenter can ask the trip detail screen to do. It can render service info for a
 * step, sharing, favourite state, insider user details and comments. It can also switch the screen
 * between its loading, empty, no-network and content states.
 */
package com.tordetia.business.tripservice.ui;

import com.tordetia.business.comment.ReviewInfo;
import com.tordetia.business.share.model.ServiceShareObject;
import com.tordetia.business.tripservice.model.FavInfo;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.user.model.CtUserInfo;
import com.lab.mvp.view.MvpView;

public interface TripDetailView extends MvpView {

    void renderServicePartInfo(ServiceInfo serviceInfo,int stepIndex);

    void showShare(ServiceShareObject serviceShare);

    void renderFavValue(boolean favValue, boolean isTaxi);

    void renderInsiderInfo(CtUserInfo insiderUserInfo);

    void renderFavInfo(FavInfo favInfo);

    void renderCommentInfo(ReviewInfo formatReviewInfo);

    void displayLoading();
    void displayEmpty();
    void displayNoNetwork();
    void displayContent();

    void showRightText();
}
