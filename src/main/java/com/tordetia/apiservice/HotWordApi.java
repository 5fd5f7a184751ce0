/*
 * Requests hot destinations through the given proxy as a "getHotDestination" call with no
 * parameters, run asynchronously, with HotSearch as the parse type.
 */
package com.tordetia.apiservice;

import com.tordetia.business.search.model.HotSearch;
import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.proxy.ApiProxy;

public class HotWordApi {

    public static void fetchHotDestinations(ApiProxy apiProxy){
        CtApiRequest apiRequest=new CtApiRequest();
        apiRequest.setApiName("getHotDestination");
        CtRemoteBusiness remoteBusiness=new CtRemoteBusiness(apiRequest);
        // Nothing is returned here; results arrive only through the proxy.
        apiProxy.callAsync(remoteBusiness,new ParseType(HotSearch.class));
    }
}
