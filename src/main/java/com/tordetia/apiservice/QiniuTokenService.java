/*
 * Asks the server for an upload token through the getQiniuToken API, with no parameters, and has
 * the reply parsed as a QiniuTokenObject by the ApiProxy's asynchronous call.
 */
package com.tordetia.apiservice;

import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.imageupload.model.QiniuTokenObject;

public class QiniuTokenService {

    public static void fetchQiniuToken(ApiProxy apiProxy){
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getQiniuToken");
        CtRemoteBusiness ctRemoteBusiness=new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(QiniuTokenObject.class));
    }
}
