/*
 * Singleton that uploads local files to Qiniu storage. requestTokenObject fetches an upload token
 * through the app's API proxy and on success calls initClient, which creates the UploadManager and
 * stores the token; asyncPutImage reads both, so it can run only after that. Progress, success and
 * failure are posted to the main thread through ThreadUtils.mainHandler, and cancelUpload sets a
 * flag the uploader polls. The returned image URL is the token's URL prefix followed by the object
 * key.
 */
package com.lab.utils.imageupload.imp;

import android.util.Log;

import com.tordetia.apiservice.QiniuTokenService;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ThreadUtils;
import com.lab.utils.imageupload.model.QiniuTokenObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Qiniu 上传Service
 */

public enum QiniuService {
    INSTANCE;

    /**
     * Null until initClient runs; asyncPutImage depends on it being set.
     */
    private UploadManager uploadManager;

    /**
     * Supplies both the upload token and the URL prefix used by buildUrl.
     */
    private QiniuTokenObject tokenObject;
    /**
     * Read by each upload's cancellation signal and reset to false by initClient, so a cancel
     * stays in effect until the next token is applied.
     */
    private boolean cancelled = false;

    /**
     * Joins the uid, the current epoch millis and ".jpg", e.g. uid "42" at millis 1234 gives
     * "42_1234.jpg".
     */
    public static String getObjectName(String uid) {
        String fileExtName = ".jpg";

        return new StringBuilder(uid)
                .append("_")
                .append(Calendar.getInstance().getTimeInMillis())
                .append(fileExtName)
                .toString();
    }

    public QiniuService getInstance() {
        return INSTANCE;
    }

    public void initClient(QiniuTokenObject qiniuTokenObject) {
        this.uploadManager = new UploadManager();
        this.tokenObject = qiniuTokenObject;
        this.cancelled = false;
    }

    public void asyncPutImage(final String key, String localFile, final UploadCallback uploadCallback) {
        // Each handler below posts to the main handler, so the caller's callback methods always
        // run on the UI thread.
        uploadManager.put(localFile, key, tokenObject.getToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(final String key, final ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息
                        Log.i("qiniu", key  + ",\r\n " + info + ",\r\n " + res);
                        // On success the URL is built from the key the SDK reports back; on
                        // failure the SDK's error text is passed on.
                        if (info.isOK()) {
                            ThreadUtils.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadCallback.onSuccess(buildUrl(key));
                                }
                            });
                        } else {
                            ThreadUtils.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadCallback.onFailure(info.error);
                                }
                            });
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler(){
                    @Override
                    public void progress(final String key, final double percent){
                        Log.i("qiniu", key + ": " + percent);
                        ThreadUtils.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Scales the fraction to a whole percentage, truncating: 0.376
                                // becomes 37.
                                uploadCallback.onProgress((int)(percent*100));
                            }
                        });

                    }
                }, new UpCancellationSignal(){
                    @Override
                    public boolean isCancelled(){
                        // Polled by the uploader; true once cancelUpload has been called.
                        return  cancelled;
                    }
                }));
    }

    public void cancelUpload() {
        // The flag is shared by the singleton, so it affects whatever upload is in flight.
        this.cancelled = true;
    }

    public void requestTokenObject(final RequestQiniuTokenCallback requestQiniuTokenCallback) {

        ApiProxy apiProxy = new ApiProxy(new IProxyCallback() {
            @Override
            public boolean onProxyResult(ProxyResult<?> result) {

                CtApiResponse response = (CtApiResponse) result.getData();
                if (response.isResponseNormal()) {
                    // A normal response whose result is not a QiniuTokenObject calls neither
                    // callback.
                    if (response.result instanceof QiniuTokenObject) {
                        QiniuTokenObject ossTokenObject = (QiniuTokenObject)response.result;
                        // The client is set up before the caller hears of success, so
                        // asyncPutImage can be started from onSuccess.
                        initClient(ossTokenObject);
                        requestQiniuTokenCallback.onSuccess(ossTokenObject);
                    }
                } else {
                    requestQiniuTokenCallback.onFailed(response.msg);
                }
                return false;
            }
        });
        QiniuTokenService.fetchQiniuToken(apiProxy);
    }

    private String buildUrl(String objectKey) {
        // No separator is inserted: prefix "p/" and key "k.jpg" give "p/k.jpg".
        return String.format("%s%s",
                tokenObject.getUrlPrefix(), objectKey);
    }

    public interface UploadProgressCallback {
        void onProgress(int percent);
    }
    /**
     * Success receives the full image URL; progress arrives as 0 to 100.
     */
    public interface UploadCallback extends UploadProgressCallback {
        void onSuccess(String imageUrl);
        void onFailure(String msg);
    }

    /**
     * onSuccess receives a token that initClient has already applied.
     */
    public interface RequestQiniuTokenCallback {
        void onSuccess(QiniuTokenObject qiniuTokenObject);
        void onFailed(String msg);
    }
}
