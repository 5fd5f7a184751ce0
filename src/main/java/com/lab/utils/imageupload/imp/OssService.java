/*
 * Uploads a local file to an OSS bucket with temporary STS credentials and reports progress, the
 * public URL or an error through an UploadCallback. initOss builds the client from a token object
 * and keeps that token. uploadImage and buildObjectUrl both read those two fields, so initOss must
 * run before any upload. generateObjectKey can supply the object key passed to uploadImage.
 * Success and failure are posted to the main-thread handler, while progress reaches the callback
 * on whatever thread the SDK reports it.
 */
package com.lab.utils.imageupload.imp;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lab.app.AppContextHolder;
import com.lab.logtrack.LogTrack;
import com.lab.utils.ThreadUtils;
import com.lab.utils.imageupload.model.OssTokenObject;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 不提供单例模式，请使用时自行管理对象的生命周期
 */
public class OssService {
    /**
     * Null until initOss runs; uploadImage uses it without a check.
     */
    private OSS ossClient;
    /**
     * Kept for the bucket, endpoint and server-callback settings that every upload and every built
     * URL reads.
     */
    private OssTokenObject tokenObject;

    public void initOss(OssTokenObject stsInfo) {
        StsCredentialProvider credentialProvider = new StsCredentialProvider(stsInfo);
        // 客户端配置
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts of 15 seconds each, at most five requests in flight, and up
        // to two retries after a failed request.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        OSS ossClient = new OSSClient(
                AppContextHolder.context, stsInfo.getEndpoint(), credentialProvider, conf);
        // The local variable shadows the field, so this setter is what actually stores the new
        // client.
        setOssClient(ossClient);

        tokenObject = stsInfo;
    }

    private void setOssClient(OSS ossClient) {
        this.ossClient = ossClient;
    }

    /**
     * Joins seed, "_", the current time in milliseconds and the extension from the name's last
     * dot. For example, seed "abc" with "photo.jpg" gives "abc_<millis>.jpg", "a.tar.gz" keeps
     * only ".gz", and a name with no dot gets ".png". Only the name is read, so the file need not
     * exist. Two calls with the same seed in the same millisecond give the same key.
     */
    public static String generateObjectKey(String seed, File file) {
        String extName = ".png";
        if (!TextUtils.isEmpty(file.getName()) && file.getName().contains(".")) {
            extName = file.getName().substring(file.getName().lastIndexOf("."));
        }
        String objectKey = new StringBuilder(seed)
                .append("_")
                .append(Calendar.getInstance().getTimeInMillis())
                .append(extName).toString();
        return objectKey;
    }

    private String buildObjectUrl(String objectKey) {
        return String.format("http://%s.%s/%s", tokenObject.getBucket(), tokenObject.getEndpoint(), objectKey);
    }

    /**
     * 上传文件
     */
    public void uploadImage(final String object, final String localFile, final UploadCallback uploadCallback) {

        // An empty key only logs a warning and returns, so the callback never hears of this
        // attempt.
        if (object.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }

        File file = new File(localFile);
        // A missing local file likewise just logs and returns without calling the callback.
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localFile);
            return;
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(tokenObject.getBucket(), object, localFile);

        // Server callback parameters are attached only when the token has a callback URL. The body
        // and body type are then passed as the token holds them.
        if (tokenObject.getCallbackUrl() != null) {
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", tokenObject.getCallbackUrl());
                    put("callbackBody", tokenObject.getCallbackParam());
                    put("callbackBodyType", tokenObject.getCallbackBodyType());
                }
            });
        }
        put.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object request, long currentSize, long totalSize) {
                reportProgress((PutObjectRequest) request,
                        currentSize, totalSize);
            }

            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The multiply happens in long before the divide, so large sizes don't overflow.
                // For example, 512 of 2048 bytes gives 100*512/2048 = 25, and fractions truncate
                // toward zero.
                final int progress = (int) (100 * currentSize / totalSize);
                LogTrack.logDebugWithTag("PutObject", "progress:" + progress);
                // Not posted to the main handler, unlike success and failure, so UI work here must
                // switch threads itself.
                if (uploadCallback != null)
                    uploadCallback.onProgress(progress);
            }
        });

        // 异步上传
        ossClient.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                reportSuccess((PutObjectRequest) request, (PutObjectResult) result);
            }

            public void reportSuccess(PutObjectRequest request, PutObjectResult result) {
                String log = "\nETag: " + result.getETag()
                        + "\nRequestId: " + result.getRequestId()
                        + "\nCallback: " + result.getServerCallbackReturnBody();

                LogTrack.logDebugWithTag("success", log);

                // Posted to the main thread so the callback can touch views. The URL is built from
                // the key the caller passed, not from anything in the result.
                ThreadUtils.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadCallback != null) {
                            final String image_return = buildObjectUrl(object);
                            LogTrack.logDebug("image return:"+image_return);
                            uploadCallback.onSuccess(image_return);
                        }
                    }
                });
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                reportFailure((PutObjectRequest) request,
                        clientException, serviceException);
            }

            public void reportFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                String errorMsg = "";
                // If both exceptions are present, the service message replaces the client one,
                // because it is assigned rather than appended. If neither is present, the callback
                // receives an empty string.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    errorMsg += clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogTrack.logErrorWithTag("ErrorCode", serviceException.getErrorCode());
                    LogTrack.logErrorWithTag("RequestId", serviceException.getRequestId());
                    LogTrack.logErrorWithTag("HostId", serviceException.getHostId());
                    LogTrack.logErrorWithTag("RawMessage", serviceException.getRawMessage());
                    errorMsg = serviceException.toString();
                }
                final String finalErrorMsg = errorMsg;
                ThreadUtils.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadCallback != null)
                            uploadCallback.onFailure(finalErrorMsg);
                    }
                });
            }
        });
    }

    /**
     * Receives one upload's outcome: onSuccess with the built URL or onFailure with a message,
     * both on the main thread, plus onProgress with whole percentages.
     */
    public interface UploadCallback {
        void onSuccess(String image_url);
        void onFailure(String errorMsg);
        void onProgress(int progress);
    }
}
