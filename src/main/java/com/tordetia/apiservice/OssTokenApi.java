/*
 * Builds a request that carries only an API name and hands it to the given proxy. The proxy sends
 * it asynchronously and parses the reply as an OssTokenObject, so the result reaches the caller
 * through the proxy rather than as a return value.
 */
package com.tordetia.apiservice;

import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.imageupload.model.OssTokenObject;

public class OssTokenApi {

    /**
     * 获取阿里云OSS上传的token
     */
    public static void getMobileOssToken(ApiProxy apiProxy){
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getMobileOssToken");
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(OssTokenObject.class));
    }
}
