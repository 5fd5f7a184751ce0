/*
 * Sends an Adyen payment for an order: the method packs the order, channel, client IP, currency,
 * encrypted payload and coupon IDs into a "payWithAdyen" request and passes it to the given proxy
 * for asynchronous execution, with AdyenInfo as the parse type for the reply.
 */
package com.tordetia.apiservice;

import com.tordetia.business.pay.model.AdyenInfo;
import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.proxy.ApiProxy;

public class AdyenPayApi {

    public static void payWithAdyen(ApiProxy apiProxy, String orderId, String channel,
                                    String clientIp, String payCurrency, String encrypted, String couponIds) {
        CtApiRequest apiRequest = new CtApiRequest();
        apiRequest.setApiName("payWithAdyen");
        // Values go in unchecked under these exact keys, so null or empty arguments are forwarded
        // as given.
        apiRequest.addParam("orderId", orderId);
        apiRequest.addParam("channel", channel);
        apiRequest.addParam("clientIp", clientIp);
        apiRequest.addParam("payCurrency", payCurrency);
        apiRequest.addParam("encrypted", encrypted);
        apiRequest.addParam("couponIds", couponIds);
        CtRemoteBusiness apiRequestBusiness = new CtRemoteBusiness(apiRequest);
        // The method returns nothing, so the outcome reaches callers only through the proxy's
        // asynchronous handling.
        apiProxy.callAsync(apiRequestBusiness, new ParseType(AdyenInfo.class));
    }


}
