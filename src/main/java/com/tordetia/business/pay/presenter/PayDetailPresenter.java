/*
 * Runs a payment screen's load and pay flow: it fetches the user's valid coupons, then the order,
 * then the pay-mode pricing for the chosen coupon and channel. Each step is requested on one
 * shared ApiProxy, and its result comes back through onProxyResult, where handResponse dispatches
 * on the result's type. The steps share orderItem, discountItem, oid, isInitial and loadCount, so
 * loadPayOrderMode must finish loading the order before selectDiscount, selectPayMethod or
 * clickPay read orderItem. Paying either requests a charge and hands it to the view (alipay and
 * wx), or opens CreditCardPayActivity (visa and mc).
 */
package com.tordetia.business.pay.presenter;

import android.text.TextUtils;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.app.base.CtException;
import com.tordetia.app.base.CtFetchCallback;
import com.tordetia.app.base.CurrentUser;
import com.tordetia.business.home.recommend.model.ListResponse;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.pay.CreditCardPayActivity;
import com.tordetia.business.pay.model.DiscountItem;
import com.tordetia.business.pay.model.PayMode;
import com.tordetia.business.pay.ui.IPayOrderView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.IpUtils;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.mvp.presenter.Presenter;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;
import com.lab.utils.DimenUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PayDetailPresenter implements Presenter<IPayOrderView>,IProxyCallback{
    public static final String PAY_CHANEL_ALIPAY = "alipay";
    public static final String PAY_CHANEL_WXPAY  = "wx";
    public static final String PAY_CHANEL_VISA = "visa";
    public static final String PAY_CHANEL_MASTERCARD = "mc";

    public static final int VISA = 1;
    public static final int MASTERCARD = 2;


    IPayOrderView mPayOrderView;

    /**
     * Every request made with this proxy is answered in onProxyResult, which passes it to
     * handResponse.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);
    private OrderItem orderItem;
    private DiscountItem discountItem;
    private String oid;
    private boolean isSelectDiscount;
    /**
     * Only the first PayMode response renders the whole screen. Later ones refresh just the price
     * and the pay-method parts.
     */
    private boolean isInitial = true;

    /**
     * Counts the coupon-list, order and pay-mode responses handled. The content view is shown when
     * it reaches exactly 3.
     */
    private int loadCount = 0;
    @Override
    public void attachView(IPayOrderView view) {
        this.mPayOrderView = view;
    }

    /**
     * Resets the counter and starts the chain with the coupon request. handResponse then requests
     * the order, and after that the pay mode.
     */
    public void loadPayOrderMode(String oid){
        mPayOrderView.displayLoading();
        this.oid = oid;
        loadCount = 0;
        ApiRequests.getValidCoupon(mApiProxy, CurrentUser.getUserId());
    }

    /**
     * 更改金额
     */
    public void selectDiscount(DiscountItem item, int payMethodPosition, boolean isSelectDiscount) {
        // When item is null, a zero CNY placeholder with an empty code becomes the discount, and
        // the pay mode is priced without a coupon. The view still gets the original, possibly
        // null, item.
        this.isSelectDiscount = isSelectDiscount;
        String channel = getPayChannel(payMethodPosition);
        if(item != null){
            discountItem = item;
            ApiRequests.requestPayMode(mApiProxy, oid, orderItem.getPayCurrency(), channel, item.getCode());
        }else {
            discountItem = new DiscountItem();
            discountItem.setCode("");
            discountItem.setMoneyType("CNY");
            discountItem.setMoney("0.00");
            ApiRequests.requestPayMode(mApiProxy, oid, orderItem.getPayCurrency(), channel, "");
        }
        mPayOrderView.renderCouponInfo(item);

    }

    /**
     * Maps the pay-method list position to a channel code, based on currency and device. For CNY
     * on a tablet: 0 alipay, 1 wx, 2 visa, 3 mc. For CNY on a phone: 0 alipay, 1 visa, 2 mc. For
     * other currencies: 0 visa and 1 mc. Any other position returns null.
     */
    private String getPayChannel(int mPosition){
        String channel = null;
        String moneyType = orderItem.getPayCurrency().toUpperCase();
        switch (mPosition){
            case 0:
                channel = "CNY".equals(moneyType) ? PAY_CHANEL_ALIPAY : PAY_CHANEL_VISA;
                break;
            case 1:
                channel = "CNY".equals(orderItem.getPayCurrency().toUpperCase()) && DimenUtils.isTablet() ? PAY_CHANEL_WXPAY :
                        "CNY".equals(orderItem.getPayCurrency().toUpperCase()) && !DimenUtils.isTablet() ? PAY_CHANEL_VISA:PAY_CHANEL_MASTERCARD;
                break;
            case 2:
                channel = DimenUtils.isTablet() ? PAY_CHANEL_VISA : PAY_CHANEL_MASTERCARD;
                break;
            case 3:
                channel = PAY_CHANEL_MASTERCARD;
                break;
        }
        return channel;
    }


    /**
     * 支付操作
     */
    public void clickPay(String finalPrice, int payMethodPosition, String couponId) {
        // A total of "0.00" still requests an alipay charge, but with noNeedPay true, so on
        // success the view shows payment success instead of starting a payment.
        if("0.00".equals(finalPrice)){
            payWithPing(PAY_CHANEL_ALIPAY, "0.00".equals(finalPrice), couponId);

        }else {
            String channel = getPayChannel(payMethodPosition);
            if(channel.equals(PAY_CHANEL_ALIPAY)){
                payWithPing(PAY_CHANEL_ALIPAY, "0.00".equals(finalPrice), couponId);
            }else if(channel.equals(PAY_CHANEL_WXPAY)){
                payWithPing(PAY_CHANEL_WXPAY, "0.00".equals(finalPrice), couponId);
            }else if(channel.equals(PAY_CHANEL_VISA)){
                payWithAdyen(VISA, finalPrice, couponId);
            }else if(channel.equals(PAY_CHANEL_MASTERCARD)){
                payWithAdyen(MASTERCARD, finalPrice, couponId);
            }

        }
    }

    /**
     * Uses its own proxy, so the charge response never reaches handResponse. The no-cancel loading
     * shown here is hidden when the response arrives, before the callback runs.
     */
    public void getCharge(final String oid, String type, String ip, String currency, String couponId, final CtFetchCallback<String> callback){
        ApiProxy proxy = new ApiProxy(new IProxyCallback() {
            @Override
            public boolean onProxyResult(ProxyResult<?> result) {
                CtApiResponse response = (CtApiResponse) result.getData();
                // If the view has detached, the result is dropped and neither callback method
                // runs.
                if(mPayOrderView == null){
                    return false;
                }
                mPayOrderView.hideNoCancelLoading();
                if(response.isResponseNormal()){
                    //请求charge成功，现在开始支付
                    callback.onSuc( String.valueOf(response.result));

                }else {
                    String msg = response.msg;
                    // Falls back to a generic failure string when the server gives no message.
                    if(TextUtils.isEmpty(msg)){
                        msg = ResHelper.getString(R.string.pay_operation_pay_feedback_fail);
                    }
                    callback.onFailed(new CtException(msg));
                }
                return false;
            }
        });
        mPayOrderView.showNoCancelLoading();
        ApiRequests.requestCharge(proxy, oid, type, ip, currency, couponId);
    }

    /**
     * Requests a charge for the current oid, using the device's local IP and the order currency.
     * The charge result goes to the view's requestPay, or straight to uiPaySuc when noNeedPay is
     * set.
     */
    public void payWithPing(String type, final boolean noNeedPay, String couponId){

        getCharge(oid, type, IpUtils.getLocalIp(), orderItem.getPayCurrency(), couponId, new CtFetchCallback<String>() {
            @Override
            public void onSuc(String s) {
                if(noNeedPay){
                    mPayOrderView.uiPaySuc();
                }else {
                    mPayOrderView.requestPay(s);
                }
            }

            @Override
            public void onFailed(CtException throwable) {
                ToastUtils.showToast(throwable.getMessage());
            }
        });

    }
    /**
     * Passes 1 or 2 to the card screen, matching the VISA and MASTERCARD constants. Any other type
     * does nothing.
     */
    public void payWithAdyen(int type,String finalPrice, String couponId){
        switch (type){
            case VISA:
                ScreenTracker.trackScreen("/pay/visa");
                CreditCardPayActivity.startActivity(mPayOrderView.getContext(), 1, finalPrice, orderItem, couponId);
                break;
            case MASTERCARD:
                ScreenTracker.trackScreen("/pay/mastercard");
                CreditCardPayActivity.startActivity(mPayOrderView.getContext(), 2, finalPrice, orderItem, couponId);
                break;
        }
    }
    /**
     * A null response or a non-zero code shows the no-network state. Otherwise, the result's type
     * decides which stage of the load chain it finishes.
     */
    private void handResponse(CtApiResponse response){
        if(response != null && response.code == 0){
            if(response.result instanceof ListResponse) {
                List<DiscountItem> list = ((ListResponse) response.result).getList();

                // Sorts the coupons in ascending order of money parsed as an integer, so the last
                // one is the largest. For example, 5, 20, 10 sorts to 5, 10, 20, and the 20 coupon
                // becomes the default.
                Collections.sort(list,new Comparator<DiscountItem>() {
                    @Override
                    public int compare(DiscountItem o1, DiscountItem o2) {
                        int money1 = Integer.parseInt(o1.getMoney());
                        int money2 = Integer.parseInt(o2.getMoney());
                        return money1-money2;
                    }
                });
                // With no coupons, discountItem keeps its current value, which may be null until
                // the order arrives.
                if(list.size() != 0){
                    discountItem = list.get(list.size()- 1);
                    mPayOrderView.renderCouponInfo(discountItem);
                }
                // 取到券后再取订单, 价格按选中的券算
                ApiRequests.requestOrder(mApiProxy, oid);


                loadCount++;
            }else if(response.result instanceof OrderItem){
                orderItem = (OrderItem) response.result;
                String moneyType = orderItem.getPayCurrency();
                // With no coupon selected, a zero CNY placeholder with an empty code is used, so
                // the pay-mode request has a code to send.
                if(discountItem == null){
                    discountItem = new DiscountItem();
                    discountItem.setCode("");
                    discountItem.setMoneyType("CNY");
                    discountItem.setMoney("0.00");
                }

                // The default channel matches position 0 of getPayChannel: alipay for CNY, visa
                // otherwise.
                if("CNY".equals(moneyType.toUpperCase())){
                    ApiRequests.requestPayMode(mApiProxy, oid, orderItem.getPayCurrency(), PAY_CHANEL_ALIPAY, discountItem.getCode()); // 默认的CNY alipay
                }else {
                    ApiRequests.requestPayMode(mApiProxy, oid, orderItem.getPayCurrency(), PAY_CHANEL_VISA, discountItem.getCode());
                }

                loadCount++;
            }else if(response.result instanceof PayMode){
                PayMode payMode = (PayMode) response.result;
                // renderUi needs orderItem, so this relies on the order response having come
                // before the first pay mode.
                if(isInitial){
                    renderUi(orderItem, this.discountItem, payMode);
                    isInitial = false;
                }else {
                    mPayOrderView.renderPriceDetailInfo(this.discountItem, payMode);
                    mPayOrderView.renderPayMethodInfo(orderItem);
                }
                loadCount++;

            }

            // After the initial three responses, later pay-mode responses push loadCount past 3,
            // so displayContent is not called again.
            if(loadCount == 3){
                mPayOrderView.displayContent();
            }

        }else {
            mPayOrderView.displayNoNetwork();
            // Shows the server message only when there is a response with a non-empty msg.
            if(response != null && !TextUtils.isEmpty(response.msg)){
                ToastUtils.showToast(response.msg);
            }
        }
        }

    /**
     * 选择付款渠道
     */
    public void selectPayMethod(String method, DiscountItem item) {
        String payChannel = method;
        if (method.equals(ResHelper.getString(R.string.account_alipay))){
            payChannel = "alipay";
        } else if (method.equals(ResHelper.getString(R.string.account_wechatpay))) {
            payChannel = "wx";
        }else if (method.equals(ResHelper.getString(R.string.account_visa))) {
            payChannel = "visa";
        }else if (method.equals(ResHelper.getString(R.string.account_mastercard))) {
            payChannel = "mc";
        }
        if(item == null){
            ApiRequests.requestPayMode(mApiProxy, oid, orderItem.getPayCurrency(), payChannel, "");
        }else {
            ApiRequests.requestPayMode(mApiProxy, oid, orderItem.getPayCurrency(), payChannel, item.getCode());
        }

    }

    /**
     * Renders all four parts of the screen. It is called once, for the first pay-mode response.
     */
    public void renderUi(OrderItem orderItem, DiscountItem discountItem,PayMode payMode){
        mPayOrderView.renderServicePartInfo(orderItem);
        mPayOrderView.renderCouponInfo(discountItem);
        mPayOrderView.renderPriceDetailInfo(discountItem, payMode);
        mPayOrderView.renderPayMethodInfo(orderItem);
    }





    @Override
    public void detachView() {
        // Once the view is cleared, both proxy callbacks drop their results.
        mPayOrderView = null;
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        if(mPayOrderView == null){
            return false;
        }
        CtApiResponse data = (CtApiResponse)result.getData();
        handResponse(data);
        return false;
    }

}
