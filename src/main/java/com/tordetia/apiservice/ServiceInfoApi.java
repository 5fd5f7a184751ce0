/*
 * Sends an asynchronous delete request for one uploaded image, identified by its url, through the
 * caller's proxy; the reply is parsed with a default ParseType and nothing is returned here.
 */
package com.tordetia.apiservice;

import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.proxy.ApiProxy;

public class ServiceInfoApi {

    /**
     * 删除已上传的服务图片
     */
    public static void deleteImage(ApiProxy apiProxy, String url){
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("delPic");
        ctApiRequest.addParam("url", url);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType());
    }
}
