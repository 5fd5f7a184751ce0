/*
 * Sends tracking data to the upEmbedData API with the local IP attached, plus the GPS latitude and
 * longitude when coarse location permission is granted. uploadEmbedData builds the request and
 * asks Dexter for that permission. The permission callbacks then pass the request to sendRequest,
 * which copies the caller's key-value pairs in and dispatches the request asynchronously. The
 * Source and Action enums pair each constant with a fixed string name in sourceName or actionName.
 */
package com.tordetia.apiservice;

import android.Manifest;

import com.tordetia.util.IpUtils;
import com.tordetia.util.LocationHelper;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.proxy.ApiProxy;

import java.util.HashMap;
import java.util.Set;

/**
 * 大数据相关API
 */
public class TrackBusiness {

    public enum Source {
        RECOMMEND("recommend"),//首页推荐
        SERVICE_LIST("serviceList"),//服务列表
        HOT_SEARCH("hotsearch"),//搜索推荐
        SERVICE_DETAIL("serviceDetail"),//详情
        ;

        public String sourceName;

        Source(String sourceName) {
            this.sourceName = sourceName;
        }
    }

    public enum Action {
        CLICK("click"),//点击
        ADDLIKE("addLike"),//喜欢
        DISLIKE("disLike"),//不喜欢
        SEARCH("search"),//搜索
        REVIEW("review"),//评论
        ;

        public String actionName;

        Action(String actionName) {
            this.actionName = actionName;
        }
    }

    public static void uploadEmbedData(final ApiProxy apiProxy, final HashMap<String, Object> dataParams) {
        final CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("upEmbedData");
        ctApiRequest.addParam("ip", IpUtils.getLocalIp());

        // 有定位权限时附带经纬度，否则直接上报
        if(!Dexter.isRequestOngoing()) {
            // If another Dexter request is already in progress, the check is skipped and nothing
            // is sent for this call. Otherwise the request is sent from a callback, so it goes out
            // only after the permission result arrives.
            Dexter.checkPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    // The coordinates are added before sendRequest so they travel in the same
                    // request; first is sent as lat and second as lng.
                    ctApiRequest.addParam("lat", LocationHelper.getGpsCoordinates().first);
                    ctApiRequest.addParam("lng", LocationHelper.getGpsCoordinates().second);
                    sendRequest(ctApiRequest, apiProxy, dataParams);
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    sendRequest(ctApiRequest, apiProxy, dataParams);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    // Cancels the pending permission request without showing a rationale; this
                    // callback itself does not send the request.
                    if (token != null) {
                        token.cancelPermissionRequest();
                    }
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    private static void sendRequest(final CtApiRequest ctApiRequest, ApiProxy apiProxy, HashMap<String, Object> dataParams) {
        // A null map is accepted, and then only ip and any coordinates are sent.
        if(dataParams != null) {
            Set<String> set = dataParams.keySet();
            // Caller keys are added after ip, lat and lng, so a caller key with one of those names
            // reaches addParam a second time; which value is kept depends on addParam.
            for (String key : set) {
                ctApiRequest.addParam(key, dataParams.get(key));
            }
        }
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType());
    }
}
