/*
 * Routes each proxy result to the callback registered under the API name carried in its response,
 * so one callback object can serve many APIs.
 */
package com.lab.network.proxy;

import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;

import java.util.Map;

/**
 * desc : 将结构转为map 结构回调 。对map进行存取，find存在回调否 。调用回调方法并返回
 */
public class MapProxyCallback implements IProxyCallback {

    private Map<String, IProxyCallback> callbackMap;

    public MapProxyCallback(Map<String, IProxyCallback> callbackMap) {
        this.callbackMap = callbackMap;
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        CtApiResponse response = (CtApiResponse) result.getData();
        // The result data must be a CtApiResponse, and the lookup is by the exact API name string.
        IProxyCallback call = callbackMap.get(response.getApiName());
        if(call == null){
            // An unregistered name throws instead of being skipped.
            throw new RuntimeException("Api " + response.getApiName() + " is not added in this callback map , please add it . ");
        }
        return call.onProxyResult(result);
    }
}
