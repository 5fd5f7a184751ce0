/*
 * Sends one asynchronous submitFeedback request carrying the locale string and the given text,
 * plus any contact details the current user has, and parses the reply as a raw ListResponse.
 */
package com.tordetia.apiservice;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.tordetia.business.home.recommend.model.ListResponse;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.util.LocaleUtil;
import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.proxy.ApiProxy;

public class FeedbackApi {
    public static void submitFeedback(ApiProxy apiProxy, String advice){
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("submitFeedback");
        ctApiRequest.addParam("lang", LocaleUtil.getLocaleString());
        ctApiRequest.addParam("content", advice);
        // With no user info the request carries only lang and content. Otherwise each of email,
        // mobile and countryCode is added only when non-empty, so a user with just an email sends
        // three parameters.
        if (LoginInstance.getInstance().getUserInfo() != null) {
            CtUserInfo info = LoginInstance.getInstance().getUserInfo();
            if (!TextUtils.isEmpty(info.getEmail())) {
                ctApiRequest.addParam("email", info.getEmail());
            }
            if (!TextUtils.isEmpty(info.getMobile())) {
                ctApiRequest.addParam("mobile", info.getMobile());
            }
            if (!TextUtils.isEmpty(info.getCountryCode())) {
                ctApiRequest.addParam("countryCode", info.getCountryCode());
            }
        }
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(new TypeReference<ListResponse>(){}.getType()));
    }
}
