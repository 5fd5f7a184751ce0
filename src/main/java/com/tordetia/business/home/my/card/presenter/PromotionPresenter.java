/*
 * Presenter for a coupon screen that loads the current user's valid coupons and submits redemption
 * codes. Both requests go through one ApiProxy, and every reply comes back to onProxyResult, which
 * routes it by API name. A coupon-list reply is passed to the attached view, which then shows
 * either content or no-network. A code-submission reply shows a green or orange snackbar and, on
 * success, reloads the coupon list. The view must be attached before renderUi runs, and replies
 * that arrive after detachView are dropped.
 */
package com.tordetia.business.home.my.card.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.app.MainApplication;
import com.tordetia.app.base.CurrentUser;
import com.tordetia.business.home.my.card.IPromotionView;
import com.tordetia.business.home.recommend.model.ListResponse;
import com.tordetia.business.pay.model.DiscountItem;
import com.tordetia.component.item.CtTextView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.mvp.presenter.Presenter;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;

import java.util.List;

public class PromotionPresenter implements Presenter<IPromotionView>, IProxyCallback {
    Activity mActivity;
    IPromotionView mPromotionView;
    /**
     * Built with this presenter as its callback, so replies to requests sent through it arrive in
     * onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);

    public PromotionPresenter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void attachView(IPromotionView hostView) {
        this.mPromotionView = hostView;
    }

    @Override
    public void detachView() {
        mPromotionView = null;
    }

    /**
     * Only switches the attached view to its loading state; the actual request is sent by
     * requestData.
     */
    public void renderUi(boolean isFirstLogin) {
        mPromotionView.displayLoading();
    }

    /**
     * Handles a getValidCoupon reply. A normal reply whose result is a ListResponse has its items
     * rendered. A normal reply with any other result still switches to content, and an abnormal
     * reply switches to the no-network state.
     */
    private void handleResponse(CtApiResponse response) {
        if (response.isResponseNormal()) {
            if (response.result instanceof ListResponse) {
                List<DiscountItem> discountItems = ((ListResponse<DiscountItem>) response.result).getList();
                renderCouponList(discountItems);
            }
            mPromotionView.displayContent();
        } else {
            mPromotionView.displayNoNetwork();
        }
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Replies after detachView are ignored, because both branches below call into the view,
        // directly or through showSnackBar.
        if (mPromotionView == null) {
            return false;
        }
        CtApiResponse response = (CtApiResponse) result.getData();
        // Dispatch uses the API name carried by the response; replies for any other API are left
        // untouched.
        if ("getValidCoupon".equals(response.getApiName())) {
            handleResponse(response);
        } else if ("activity/submitCode".equals(response.getApiName())) {
            {
                // On success the coupon list is requested again so the redeemed coupon appears;
                // that reply returns through this method under the getValidCoupon name.
                if (response.isResponseNormal()) {
                    final String msg = ResHelper.getString(R.string.operation_ok_2);
                    showSnackBar(container, msg, true);
                    requestData();
                } else {
                    mPromotionView.applyFailed();
                    // On failure the server's own message text is shown to the user.
                    final String msg = response.msg;
                    showSnackBar(container, msg, false);
                }
            }
        }
        return false;
    }

    public void requestData() {
        ApiRequests.getValidCoupon(mApiProxy, CurrentUser.getUserId());
    }

    private CoordinatorLayout container;

    /**
     * The reply to this submission arrives later in onProxyResult, which reads the stored
     * container to anchor its snackbar.
     */
    public void checkValidCode(String code, CoordinatorLayout cl, CtTextView tvMsg) {
        ApiRequests.submitCode(mApiProxy, code);
        container = cl;
        this.tvMsg = tvMsg;
    }

    private CtTextView tvMsg;

    /**
     * Restyles the snackbar before showing it: white text and action, a green background on
     * success or an orange one on failure, and an action button whose icon string is drawn with
     * the app's icon typeface.
     */
    private void showSnackBar(CoordinatorLayout cl, String msg, boolean isSuccess) {
        Snackbar snackbar = Snackbar.make(cl, msg, Snackbar.LENGTH_SHORT);
        Snackbar.SnackbarLayout layoutView = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView tv = (TextView) layoutView.findViewById(R.id.snackbar_text);
        tv.setTextColor(ResHelper.getColor2(R.color.ct_white));
        Button btn = (Button) layoutView.findViewById(R.id.snackbar_action);
        btn.setTextColor(ResHelper.getColor2(R.color.ct_white));
        if (isSuccess) {
            layoutView.setBackgroundColor(ResHelper.getColor2(R.color.apple_7ecc1e));
            btn.setText(R.string.order_selected_icon);
        } else {
            layoutView.setBackgroundColor(ResHelper.getColor2(R.color.orange_ff6855));
            btn.setText(R.string.clear_icon);
        }
        btn.setTextSize(20);
        btn.setGravity(Gravity.RIGHT);
        btn.setTypeface(MainApplication.getIconTypeface());
        btn.setVisibility(View.VISIBLE);
        // The soft keyboard is dismissed through whichever view currently has focus in the
        // activity; if nothing has focus, this step is skipped.
        InputMethodManager ma = (InputMethodManager) mPromotionView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mActivity.getCurrentFocus() != null)
            ma.hideSoftInputFromWindow(mActivity.getCurrentFocus().getApplicationWindowToken(), 0);
        snackbar.show();
    }

    /**
     * Pass-through to the view, also used by handleResponse for each coupon-list reply.
     */
    public void renderCouponList( List<DiscountItem> discountItems) {
        mPromotionView.renderCouponList(discountItems);
    }
}
