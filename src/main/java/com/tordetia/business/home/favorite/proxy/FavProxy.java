/*
 * Wraps the like and unlike network calls for trips behind one lazily created shared instance.
 * Each call builds an IProxyCallback that reads the CtApiResponse: code 0 counts as success, which
 * sends a "fav_changed" broadcast carrying the trip id and new favorite state and notifies the
 * caller's Callback. Any other result, including a null response, reports the server message or a
 * fallback string through onFail. updateFavIcon maps a favorite flag onto an ImageView image
 * level.
 */
package com.tordetia.business.home.favorite.proxy;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tordetia.apiservice.HomeApi;
import com.tordetia.service.R;
import com.tordetia.util.ResourceFetcherHolder;
import com.lab.app.AppContextHolder;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;

public class FavProxy {
    private static FavProxy sInstance;
    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static FavProxy getInstance(){
        if(sInstance == null){
            sInstance = new FavProxy();
        }
        return sInstance;
    }


    /**
     * Only sid is needed inside the response handler, so only it and callback are final; the other
     * arguments go straight to HomeApi.addServiceLike.
     */
    public void favTrip(final String sid, String serviceName, String serviceAddress, String servicePic, String insiderId, String inserNick, String inserPic, String inserJob, final Callback callback){
        IProxyCallback proxyCallback = new IProxyCallback() {
            @Override
            public boolean onProxyResult(ProxyResult<?> proxyResult) {
                CtApiResponse responseData = (CtApiResponse)proxyResult.getData();
                if( responseData != null && responseData.code == 0 ){
                    // Here the broadcast sits inside the callback check, so a null callback means
                    // no "fav_changed" broadcast even on success.
                    if(callback != null){
                        Intent intent = new Intent("fav_changed");
                        intent.putExtra("trip_id", sid);
                        intent.putExtra("key_fav_value", true);
                        AppContextHolder.context.sendBroadcast(intent);
                        callback.onSuccess();
                    }
                } else {
                    // Prefers the server's msg; a null response or empty msg falls back to the
                    // feedback_data_err string resource.
                    String msg;
                    if( (responseData != null) && (!TextUtils.isEmpty(responseData.msg))){
                        msg = responseData.msg;
                    } else {
                        msg = ResourceFetcherHolder.getInstance().getString(R.string.feedback_data_err);
                    }

                    if(callback != null){
                        callback.onFail(msg);
                    }
                }
                return false;
            }
        };
        HomeApi.addServiceLike(new ApiProxy(proxyCallback), sid, serviceName, serviceAddress, servicePic, insiderId, inserNick, inserPic, inserJob);
    }

    /**
     * Unlike favTrip, success always broadcasts "fav_changed" with key_fav_value false, and does
     * so after onSuccess, whether or not a callback was given.
     */
    public void unFavTrip(final String tripId, final Callback callback){
        IProxyCallback proxyCallback = new IProxyCallback() {
            @Override
            public boolean onProxyResult(ProxyResult<?> proxyResult) {
                CtApiResponse responseData = (CtApiResponse)proxyResult.getData();
                if( responseData != null && responseData.code == 0 ){
                    if(callback != null){
                        callback.onSuccess();
                    }
                    Intent intent = new Intent("fav_changed");
                    intent.putExtra("trip_id", tripId);
                    intent.putExtra("key_fav_value", false);
                    AppContextHolder.context.sendBroadcast(intent);
                } else {
                    String msg;
                    if( (responseData != null) && (!TextUtils.isEmpty(responseData.msg))){
                        msg = responseData.msg;
                    } else {
                        msg = ResourceFetcherHolder.getInstance().getString(R.string.feedback_data_err);
                    }

                    if(callback != null){
                        callback.onFail(msg);
                    }
                }
                return false;
            }
        };
        // Sends only the trip id, through HomeApi.addInsiderLike.
        HomeApi.addInsiderLike(new ApiProxy(proxyCallback), tripId);

    }



    /**
     * Level 1 marks a favorite and level 0 a non-favorite, so the image's drawable must change
     * with its level for the icon to switch.
     */
    public void updateFavIcon(ImageView imageView, boolean isFav){

        if(isFav){
            imageView.setImageLevel(1);
        } else {
            imageView.setImageLevel(0);
        }
    }


    /**
     * Result of a like or unlike request; onFail always receives a non-empty message.
     */
    public interface Callback{
        void onSuccess();
        void onFail(String msg);
    }
}
