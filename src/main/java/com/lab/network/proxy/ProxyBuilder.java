/*
 * Collects API-name-to-callback registrations and builds an ApiProxy backed by a MapProxyCallback.
 */
package com.lab.network.proxy;

import com.lab.network.model.IProxyCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * desc : builder 构建proxy
 */
public class ProxyBuilder {

    Map<String , IProxyCallback> callbacks = new HashMap<>();

    /**
     * The map is shared, not copied, so later register calls also affect built proxies.
     */
    public ApiProxy build(){
        return new ApiProxy(new MapProxyCallback(callbacks));
    }

    public ProxyBuilder register(String apiName , IProxyCallback callback){
        callbacks.put(apiName , callback);
        return this;
    }

    public static ProxyBuilder create(){
        return new ProxyBuilder();
    }
}
