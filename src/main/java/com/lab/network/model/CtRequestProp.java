/*
 * Carries per-request transport options: protocol, HTTP method, cache policy, retry count,
 * redirect flag, headers, a cache-key exclusion set and a custom cache time. Defaults are HTTP,
 * GET, RequestIgnoreCache, zero retries, redirects on, an empty header map and no exclusion set.
 */
package com.lab.network.model;

import com.lab.network.config.CachePolicyEnum;
import com.lab.network.config.MethodEnum;
import com.lab.network.config.ProtocolEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CtRequestProp {


    protected ProtocolEnum protocol = ProtocolEnum.HTTP;

    protected MethodEnum method = MethodEnum.GET;
    protected CachePolicyEnum cacheModel = CachePolicyEnum.RequestIgnoreCache;
    /**
     * Each decreaseRetryTime call lowers this by one; for example, set to 2, it reaches 0 after
     * two calls.
     */
    protected int retryTime = 0;
    protected boolean autoRedirect = true;
    /**
     * No method here reassigns this map, so getRequestHeaders hands out the live map and changes
     * made through it affect this request.
     */
    protected Map<String, String> requestHeaders = new HashMap<>();
    /**
     * Stays null until a set is passed in, so readers must allow for null.
     */
    protected Set<String> cacheKeyBlackList = null;
    private int customerCacheTime = 0;

    public CtRequestProp() {
    }

    public ProtocolEnum getProtocol() {
        return protocol;
    }

    /**
     * Null is ignored, so the previous protocol stays.
     */
    public void setProtocol(ProtocolEnum protocol) {
        if (protocol != null) {
            this.protocol = protocol;
        }
    }

    public MethodEnum getMethod() {
        return method;
    }

    /**
     * Null is ignored, so the previous method stays.
     */
    public void setMethod(MethodEnum method) {
        if (method != null) {
            this.method = method;
        }
    }

    public boolean isAutoRedirect() {
        return autoRedirect;
    }

    public void setAutoRedirect(boolean autoRedirect) {
        this.autoRedirect = autoRedirect;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    public void decreaseRetryTime() {
        this.retryTime--;
    }


    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Merges into the existing map; headers with the same key are replaced.
     */
    public void addRequestHeaders(Map<String, String> headers) {
        this.requestHeaders.putAll(headers);
    }

    public void addRequestHeader(String key, String value) {
        requestHeaders.put(key, value);
    }

    public CachePolicyEnum getCacheModel() {
        return cacheModel;
    }

    /**
     * Unlike the protocol and method setters, this one accepts null.
     */
    public void setCacheModel(CachePolicyEnum cacheModel) {
        this.cacheModel = cacheModel;
    }

    public Set<String> getCacheKeyBlackList() {
        return cacheKeyBlackList;
    }

    public void setCacheKeyBlackList(Set<String> cacheKeyBlackList) {
        this.cacheKeyBlackList = cacheKeyBlackList;
    }

    public int getCustomerCacheTime() {
        return customerCacheTime;
    }

    public void setCustomerCacheTime(int customerCacheTime) {
        this.customerCacheTime = customerCacheTime;
    }
}
