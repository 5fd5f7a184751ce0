/*
 * Builds the parameter set for one API call and turns it into a JSON string. The constructor fills
 * in default client parameters: uid and token when logged in, locale, currency, client and
 * protocol version, push registration id, OS level and device. Callers then add, override or
 * remove entries before toAsJsonString copies every entry into a fastjson JSONObject.
 */
package com.lab.network.model;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tordetia.apiservice.ApiEndpoints;
import com.tordetia.app.MainApplication;
import com.tordetia.app.base.CurrentUser;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.util.LocaleUtil;
import com.lab.app.AppContextHolder;
import com.umeng.message.UmengRegistrar;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CtApiRequest {

	private int type = 0;
	private String apiURL;

	/** 请求时候的后缀体数据kv存储 */
	private LinkedHashMap<String, Object> dataParams;

	private String method; //接口名称
	private String apiName;

	public CtApiRequest() {
		this.apiURL = ApiEndpoints.baseUrl;
		// uid and token are added only when LoginInstance returns a user; otherwise the request
		// carries neither.
		CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
		if (userInfo != null) {
			addParam("uid", userInfo.getUid());
			addParam("token", userInfo.getToken());
		}
		addParam("lang", LocaleUtil.getLocaleString());
		addCurrencyParam();
		addParam("clientVersion",
				MainApplication.getInstance().getVersionName());
		addParam("tid", UmengRegistrar.getRegistrationId(AppContextHolder.context));
		addParam("version", "1.0");
		addParam("osVersion", Build.VERSION.SDK_INT);
		addParam("machine", Build.BRAND + Build.MODEL);
		addParam("client", "android");
	}

	/**
	 * Adds showCurrency only when CurrentUser gives a non-empty code, upper-cased, so "usd"
	 * becomes "USD". Calling it again replaces the earlier value through addParam.
	 */
	public void addCurrencyParam() {
		String currency = CurrentUser.getCurrency();
		if (!TextUtils.isEmpty(currency)) {
			addParam("showCurrency", currency.toUpperCase());
		}
	}

	public void removeCurrencyParam() {
		if (dataParams != null
				&& dataParams.containsKey("showCurrency")) {
			dataParams.remove("showCurrency");
		}
	}

	/**
	 * Removes uid and token only when both are present; if just one exists, neither is removed.
	 */
	public void removeUserInfoParam() {
		if (dataParams != null
				&& dataParams.containsKey("uid")
				&& dataParams.containsKey("token")) {
			dataParams.remove("uid");
			dataParams.remove("token");
		}
	}



	/**
	 * Creates the map on first use. Putting a name that already exists replaces its value but
	 * keeps the entry's original position in the LinkedHashMap.
	 */
	public void addParam(String name, Object value) {
		if (dataParams == null) {
			dataParams = new LinkedHashMap<String, Object>();
		}

		dataParams.put(name, value);
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public LinkedHashMap<String, Object> getDataParams() {
		return dataParams;
	}

	public String getApiName() {
		return apiName;
	}

	public void setApiName(String name) {
		this.apiName = name;
	}

	/**
	 * After the constructor has run, dataParams is never null here, because the constructor always
	 * adds lang and client.
	 */
	public String toAsJsonString() {
		LinkedHashMap<String, Object> requestBody = getDataParams();
		Iterator<Map.Entry<String, Object>> entryIterator = requestBody.entrySet().iterator();
		JSONObject jsonObject = new JSONObject();
		Object param;
		Map.Entry<String, Object> entry;
		while (entryIterator.hasNext()) {
			entry = entryIterator.next();
			param = entry.getValue();
			jsonObject.put(entry.getKey(), param);
		}
		return jsonObject.toJSONString();
	}
}
