/*
 * Drives a trip service detail screen: loadServiceDetail fetches either a snapshot (mode 1) or the
 * live detail through one ApiProxy, and every answer returns through onProxyResult into
 * handResponse, which tells service detail results from user-info results by their runtime type.
 * The loaded ServiceDetail is kept in mServiceDetail and read by the favorite, navigation and
 * share methods, so most of them need a detail to have loaded first. attachView registers a
 * receiver for "fav_changed" broadcasts and detachView unregisters it, so the two calls must be
 * paired on the same view. Favorite toggles update the cached flag and the screen before the
 * request and roll back when it fails.
 */
package com.tordetia.business.tripservice.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tordetia.apiservice.TrackBusiness;
import com.tordetia.apiservice.ApiRequests;
import com.tordetia.apiservice.ServiceApi;
import com.tordetia.business.home.favorite.proxy.FavProxy;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.business.order.OrderCreateActivity;
import com.tordetia.business.share.model.ServiceShareObject;
import com.tordetia.business.track.TrackProxy;
import com.tordetia.business.tripservice.PictureListActivity;
import com.tordetia.business.tripservice.TripEditActivity;
import com.tordetia.business.tripservice.TripOtherInstructionActivity;
import com.tordetia.business.tripservice.model.PictureDescription;
import com.tordetia.business.tripservice.model.ServiceDetail;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.ui.TripDetailView;
import com.tordetia.business.user.BookingCompleteUserInfoActivity;
import com.tordetia.business.user.PersonActivity;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.util.LocaleUtil;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.mvp.presenter.Presenter;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;
import com.lab.utils.ListUtils;

import java.util.ArrayList;

public class TripDetailPresenter implements Presenter<TripDetailView>, IProxyCallback {

    /**
     * The attached view; it is null after detachView, which handResponse, updateFavValue and the
     * upload-free callbacks check before touching it.
     */
    TripDetailView mTripDetailView;
    /**
     * The id and mode from the last load are kept because navigateDescriptionPage reuses them to
     * choose and fill the web page parameters.
     */
    private String id;
    private int mode;

    private ServiceDetail mServiceDetail;
    /**
     * One proxy serves both the detail request and the user info check, so both answers reach
     * onProxyResult with this presenter as the callback.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);

    /**
     * A checkStatus of 3 maps to flag 1 both in the detail request and in the "isDraft" page
     * parameter; every other value maps to 0.
     */
    private int checkStatus;

    /**
     * Request code handed to PictureListActivity when the picture viewer is launched.
     */
    public static final int REQUEST_PICTURE_LIST = 1;

    /**
     * Fields are stored before the request so later navigation sees the same mode and id; for
     * example checkStatus 3 with mode 0 calls getServiceDetail(id, 1), while mode 1 ignores
     * checkStatus and fetches the snapshot.
     */
    public void loadServiceDetail(String id, int checkStatus, int mode) {
        mTripDetailView.displayLoading();
        this.checkStatus = checkStatus;
        this.mode = mode;
        this.id = id;
        if (mode == 1) {
            ServiceApi.getServiceSnapshot(mApiProxy, id);
        } else {
            ServiceApi.getServiceDetail(mApiProxy, id, checkStatus == 3 ? 1 : 0);
        }
    }

    @Override
    public void attachView(TripDetailView view) {
        mTripDetailView = view;
        // Uses the same action string that mReceiver checks in onReceive.
        IntentFilter filter = new IntentFilter("fav_changed");
        mTripDetailView.getContext().registerReceiver(mReceiver, filter);
    }

    @Override
    public void detachView() {
        // Relies on attachView having registered mReceiver on this same context.
        mTripDetailView.getContext().unregisterReceiver(mReceiver);
        mTripDetailView = null;
    }

    /**
     * Responses arriving after detach are dropped. A normal response that is not a ServiceDetail
     * or CtUserInfo falls through to the no-network state, like an error, and the toast appears
     * only when a message is present.
     */
    private void handResponse(CtApiResponse response) {
        if (mTripDetailView != null) {
            if (response.isResponseNormal() && response.result instanceof ServiceDetail) {
                mServiceDetail = (ServiceDetail) response.result;
                mTripDetailView.displayContent();
                renderUi(mServiceDetail);
            } else if (response.isResponseNormal() && response.result instanceof CtUserInfo) {
                CtUserInfo userInfo = (CtUserInfo) response.result;
                // A CtUserInfo result here answers judgeBasicUserInfo: finished info goes straight
                // to order creation, otherwise to the info completion page with that user info.
                if (userInfo.isFinished()) {
                    navigateOrderPage();
                } else {
                    navigateCompleteUserInfoPage(userInfo);
                }
            } else {
                mTripDetailView.displayNoNetwork();
                if (!TextUtils.isEmpty(response.msg)) {
                    ToastUtils.showToast(response.msg);
                }
            }
        }
    }

    /**
     * The answer arrives asynchronously in handResponse as a CtUserInfo; both pages it can open
     * read mServiceDetail, so a detail must already be loaded.
     */
    public void judgeBasicUserInfo() {
        ApiRequests.checkBasicUserInfo(mApiProxy, "0");
    }

    private void renderUi(ServiceDetail serviceDetail) {
        // The review number string is parsed to an int, so "12" gives 12; with no review info the
        // count is 0.
        int reviewCount = serviceDetail.getReviewInfo() == null ? 0 : Integer.valueOf(serviceDetail.getReviewInfo().getReviewNum());
        mTripDetailView.showRightText();
        mTripDetailView.renderServicePartInfo(serviceDetail.getServiceInfo(), reviewCount);
        mTripDetailView.renderInsiderInfo(serviceDetail.getUserInfo());
        mTripDetailView.renderCommentInfo(serviceDetail.getReviewInfo());
        mTripDetailView.renderFavInfo(serviceDetail.getFavInfo());
        // Passes false for the first render, whereas updateFavValue passes true for changes after
        // loading.
        mTripDetailView.renderFavValue(serviceDetail.isFav(), false);
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Every result is treated as carrying a CtApiResponse; false is returned after handling.
        CtApiResponse response = (CtApiResponse) result.getData();
        handResponse(response);
        return false;
    }


    /**
     * Updating the cached like flag first makes the next toggle take the opposite branch even
     * before the request finishes.
     */
    private void updateFavValue(boolean isFav) {
        mServiceDetail.setIsLike(isFav ? 1 : 0);
        if (mTripDetailView != null) {
            mTripDetailView.renderFavValue(isFav, true);
        }
    }

    /**
     * Without login it only opens the login screen and leaves the state unchanged. Otherwise the
     * flag and view flip at once, onFail restores the previous value and toasts, and the tracking
     * event is sent as soon as the request starts, whatever its outcome.
     */
    public void toggleFavoriteService() {
        if (!LoginInstance.getInstance().isLogin()) {
            LoginProxy.getInstance().gotoUserEnter(mTripDetailView.getContext());
        } else {
            if (mServiceDetail.isFav()) {
                updateFavValue(false);
                FavProxy.getInstance().unFavTrip(mServiceDetail.getServiceInfo().getSid(), new FavProxy.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(String message) {
                        updateFavValue(true);
                        ToastUtils.showToast(message);
                    }
                });
                TrackProxy.getInstance().operationAction(TrackBusiness.Source.SERVICE_DETAIL, TrackBusiness.Action.DISLIKE, "", "", null);
            } else {
                updateFavValue(true);

                ServiceInfo item = mServiceDetail.getServiceInfo();

                // The favorite request carries the service and insider display fields from the
                // cached detail.
                FavProxy.getInstance().favTrip(item.getSid(), item.getName(), item.getAddress(),
                        item.getBackPic(), item.getInsiderId(), mServiceDetail.getUserInfo().getNick(),
                        mServiceDetail.getUserInfo().getHeadPic(), mServiceDetail.getUserInfo().getCareer(),
                        new FavProxy.Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFail(String message) {
                                updateFavValue(false);
                                ToastUtils.showToast(message);
                            }
                        });

                TrackProxy.getInstance().operationAction(TrackBusiness.Source.SERVICE_DETAIL, TrackBusiness.Action.ADDLIKE, "", "", null);
            }

        }
    }

    public void navigateInsiderPage() {
        // Reads mServiceDetail, so it needs a loaded detail.
        PersonActivity.jumpPersonActivity(mTripDetailView.getContext(), mServiceDetail.getUserInfo().getNick(), mServiceDetail.getServiceInfo().getInsiderId());
    }

    public void navigateOtherNotes() {
        TripOtherInstructionActivity.startOtherInstructionLayout(mTripDetailView.getContext(), mServiceDetail.getServiceInfo().otherNotes, false);
    }

    public void navigateDescriptionPage() {
        ServiceInfo serviceInfo = mServiceDetail.getServiceInfo();
        ScreenTracker.trackScreen("/service/description");
        // Nothing opens when the service has no sid.
        if (!TextUtils.isEmpty(serviceInfo.getSid())) {
            JSONObject jsonObject = new JSONObject();
            // Snapshot mode passes the loaded id as "orderId" with the locale and, only when a
            // user is logged in, the token and uid; other modes pass the draft flag to the
            // sid-based description URL.
            if (mode == 1) {
                jsonObject.put("orderId", id);
                jsonObject.put("lang", LocaleUtil.getLocaleString());
                CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
                if (userInfo != null) {
                    jsonObject.put("token", userInfo.getToken());
                    jsonObject.put("uid", userInfo.getUid());
                }
                WebViewProxy.getInstance().browseWeb(mTripDetailView.getContext(), H5UrlMaker.getTripSnapShotDesc(), jsonObject);

            } else {
                jsonObject.put("isDraft", checkStatus == 3 ? 1 : 0);
                WebViewProxy.getInstance().browseWeb(mTripDetailView.getContext(), H5UrlMaker.getTripDesc(serviceInfo.getSid()), jsonObject);
            }
        }
    }

    public void navigateOrderPage() {
        OrderCreateActivity.start(mTripDetailView.getContext(), mServiceDetail.getServiceInfo());
    }

    public void navigateCompleteUserInfoPage(CtUserInfo userInfo) {
        BookingCompleteUserInfoActivity.startActivity(mTripDetailView.getContext(), mServiceDetail.getServiceInfo(), userInfo);
    }

    public void navigateEditPage() {
        TripEditActivity.navigate2TripEditActivity(mTripDetailView.getContext(), mServiceDetail.getServiceInfo(), false);
    }

    public void navigateSharePage() {
        // Sharing is skipped when nothing has loaded or the service has no pictures.
        if (mServiceDetail == null || ListUtils.isEmpty(mServiceDetail.getServiceInfo().getPictureDescriptionList())) {
            return;
        }
        mTripDetailView.showShare(ServiceShareObject.getInstance(mServiceDetail.getServiceInfo().getSid(),
                mServiceDetail.getServiceInfo().getName(), mServiceDetail.getServiceInfo().getBackPic(),
                mServiceDetail.getServiceInfo().getDescptWithnoPic()));

    }

    public void navigatePicturePage(int position) {
        // position indexes into this picture list, which the viewer opens at that entry.
        ArrayList<PictureDescription> mPictureDescriptionList = mServiceDetail.getServiceInfo().getPictureDescriptionList();
        PictureListActivity.launchPictureView((Activity) mTripDetailView.getContext(),
                mPictureDescriptionList, position, false, REQUEST_PICTURE_LIST);
    }

    /**
     * Applies a favorite change broadcast from elsewhere when its "trip_id" matches the loaded
     * service; a missing "key_fav_value" reads as false, and broadcasts without "trip_id" are
     * ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("fav_changed".equals(intent.getAction()) && intent.hasExtra("trip_id")) {
                String sid = intent.getStringExtra("trip_id");
                boolean value = intent.getBooleanExtra("key_fav_value", false);
                if (mServiceDetail != null && sid.equals(mServiceDetail.getServiceInfo().getSid())) {
                    updateFavValue(value);
                }
            }
        }
    };
}
