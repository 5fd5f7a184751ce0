/*
 * Queues tracking events and uploads them through a Handler. Callers build a parameter map with
 * reviewPage, operationAction or searchWords, or pass their own map to requestTrack. The built
 * maps always carry "source" and "op", and they add each optional key only when its input is
 * non-empty. Each map is posted as a MSG_REQUEST_TRACK message, and TrackHandler passes it with
 * the shared apiProxy to TrackBusiness.uploadEmbedData. Every send first removes any queued
 * MSG_REQUEST_TRACK messages, so if several events are posted before the handler runs, only the
 * last one is uploaded.
 */
package com.tordetia.business.track;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tordetia.apiservice.TrackBusiness;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class TrackProxy implements IProxyCallback {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static TrackProxy sInstance;
    private ApiProxy apiProxy = new ApiProxy(this);
    /**
     * A Handler built without a Looper argument attaches to the Looper of the thread running the
     * constructor. The first getInstance call must therefore come from a thread that has a Looper,
     * and messages are then handled on that thread.
     */
    private TrackHandler mTrackHandler = new TrackHandler(this);

    public static TrackProxy getInstance() {
        if (sInstance == null) {
            sInstance = new TrackProxy();
        }
        return sInstance;
    }

    private TrackProxy() {

    }


    /**
     * The map becomes message.obj without a copy, so changes the caller makes before the handler
     * runs reach the upload.
     */
    public void requestTrack(HashMap<String, Object> dataParams) {
        // A pending request that has not been sent yet is replaced by this one
        mTrackHandler.removeMessages(TrackHandler.MSG_REQUEST_TRACK);
        Message message = Message.obtain();
        message.what = TrackHandler.MSG_REQUEST_TRACK;
        message.obj = dataParams;
        mTrackHandler.sendMessage(message);
    }

    /**
     * Builds a REVIEW event, and a null or empty id leaves "itemIds" out. It repeats
     * requestTrack's remove-then-send steps inline, so any change to that sequence has to be made
     * in both places.
     */
    public void reviewPage(TrackBusiness.Source source, String id) {
        HashMap<String, Object> dataParams = new HashMap<String, Object>();
        dataParams.put("source", source);
        dataParams.put("op", TrackBusiness.Action.REVIEW);
        if (!TextUtils.isEmpty(id)) {
            dataParams.put("itemIds", id);
        }
        mTrackHandler.removeMessages(TrackHandler.MSG_REQUEST_TRACK);
        Message message = Message.obtain();
        message.what = TrackHandler.MSG_REQUEST_TRACK;
        message.obj = dataParams;
        mTrackHandler.sendMessage(message);
    }

    /**
     * Puts page under "page" and index under "opIndex", and joins itemIds with commas, so
     * ["12","34"] becomes "12,34". Each key is left out when its input is empty.
     */
    public void operationAction(TrackBusiness.Source source, TrackBusiness.Action operationAction, String page, String index, List<String> itemIds) {
        HashMap<String, Object> dataParams = new HashMap<String, Object>();
        dataParams.put("source", source);
        dataParams.put("op", operationAction);
        if (!TextUtils.isEmpty(page)) {
            dataParams.put("page", page);
        }
        if (!TextUtils.isEmpty(index)) {
            dataParams.put("opIndex", index);
        }
        if (!ListUtils.isEmpty(itemIds)) {
            String ids = TextUtils.join(",", itemIds);
            dataParams.put("itemIds", ids);
        }
        requestTrack(dataParams);
    }


    /**
     * Builds a SEARCH event; sourceWord is stored under the key "hotWord".
     */
    public void searchWords(TrackBusiness.Source source, String keyWord, String sourceWord) {
        HashMap<String, Object> dataParams = new HashMap<String, Object>();
        dataParams.put("source", source);
        dataParams.put("op", TrackBusiness.Action.SEARCH);
        if (!TextUtils.isEmpty(keyWord)) {
            dataParams.put("keyWord", keyWord);
        }
        if (!TextUtils.isEmpty(sourceWord)) {
            dataParams.put("hotWord", sourceWord);
        }
        requestTrack(dataParams);
    }

    /**
     * The result depends only on position: position 7 gives "7", and pageSize is not read.
     */
    public String getCurrentPageIndex(int pageSize, int position) {
        return String.valueOf(position);
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        return true;
    }

    /**
     * Static nested class holding only a weak reference, so queued messages do not keep the
     * TrackProxy reachable. If the proxy has been collected, handleMessage drops the message.
     */
    private static final class TrackHandler extends Handler {

        public static final int MSG_REQUEST_TRACK = 1;

        private WeakReference<TrackProxy> mTrackReference;

        public TrackHandler(TrackProxy track) {
            mTrackReference = new WeakReference<TrackProxy>(track);
        }

        @Override
        public void handleMessage(Message msg) {
            TrackProxy track = mTrackReference.get();
            if (track == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REQUEST_TRACK:
                    // Messages whose obj is not a HashMap are ignored; the cast to the generic map
                    // type is unchecked.
                    if (msg.obj instanceof HashMap) {
                        TrackBusiness.uploadEmbedData(track.apiProxy, (HashMap<String, Object>) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
