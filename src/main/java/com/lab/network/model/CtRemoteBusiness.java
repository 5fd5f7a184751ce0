/*
 * Pairs a CtApiRequest with a new CtRequestProp and offers setters for protocol, HTTP method,
 * cache policy, cache-key exclusions and headers. Each setter returns this, so options can be
 * chained right after construction, and all of them write into the shared ctRequestProp.
 */
package com.lab.network.model;

import com.lab.network.config.CachePolicyEnum;
import com.lab.network.config.MethodEnum;
import com.lab.network.config.ProtocolEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CtRemoteBusiness {

    private final static String TAG = "XisMiRemoteBusiness";

	public CtRequestProp ctRequestProp;

	public CtApiRequest request;


	public CtRemoteBusiness(CtApiRequest request) {
		this.ctRequestProp = new CtRequestProp();
		this.request = request;
	}

	public CtRemoteBusiness useCache(CachePolicyEnum cachePolicyEnum) {
		ctRequestProp.setCacheModel(cachePolicyEnum);
		return this;
	}


	/**
	 * A null method keeps the current value, which is GET unless it was changed.
	 */
	public CtRemoteBusiness reqMethod(MethodEnum method) {
		if (method != null) {
			ctRequestProp.setMethod(method);
		}
		return this;
	}


	/**
	 * A null set keeps the earlier value; a non-null set replaces it rather than merging with it.
	 */
	public CtRemoteBusiness setCacheKeyParamBlackList(Set<String> blackList) {
		if (blackList != null) {
			ctRequestProp.cacheKeyBlackList = blackList;
		}
		return this;
	}


	public String getCahceKeyOrigin() {
		return "";
	}

	public String getCacheKey() {
		return "";
	}

    /**
     * Null or empty maps change nothing, and an incoming header replaces an existing one with the
     * same name. CtRequestProp starts with an empty map, so the putAll branch is the one normally
     * taken.
     */
    public CtRemoteBusiness headers(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            if (ctRequestProp.getRequestHeaders() != null) {
                ctRequestProp.getRequestHeaders().putAll(headers);
            } else {
                ctRequestProp.addRequestHeaders(headers);
            }
        }
        return this;
    }

    public CtRemoteBusiness setCacheControlNoCache() {
        Map<String, String> headerMap = ctRequestProp.getRequestHeaders();
        if (headerMap == null) {
            headerMap = new HashMap<>();
        }
        ctRequestProp.addRequestHeaders(headerMap);
        return this;
    }

    public CtRemoteBusiness protocol(ProtocolEnum protocolEnum) {
        if (protocolEnum != null) {
            ctRequestProp.setProtocol(protocolEnum);
        }
        return this;
    }


}
