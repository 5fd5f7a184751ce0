/* Stand-in for Aliyun OSS's OSSClient (cloud storage): stores the file on the backend stand-in instead, as
 * POST {uploadUrl}/upload/{objectKey} with the raw file bytes; the backend answers 200 and {"key": ...}.
 * Callback params go along base64-encoded in the "x-oss-callback" header; the answer body is the callback body. */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class OSSClient implements OSS {
    /** Base URL of the storage (the backend stand-in); tests and the start command set it. */
    public static String uploadUrl;

    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final OkHttpClient client;

    /**
     * The endpoint argument is ignored, unlike the OSS SDK, which builds each request URL from it
     * and the bucket; uploads go to uploadUrl instead.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.credentialProvider = credentialProvider;
        this.conf = conf;
        client = new OkHttpClient.Builder()
                .connectTimeout(conf.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(conf.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(conf.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
        client.dispatcher().setMaxRequests(conf.maxConcurrentRequest);
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        final File file = new File(request.getUploadFilePath());
        Request.Builder builder = new Request.Builder()
                .url(uploadUrl + "/upload/" + request.getObjectKey())
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // Requests carry no OSS signature here, only the security token, unlike the OSS SDK's
        // signed requests.
        if (credentialProvider instanceof OSSFederationCredentialProvider) {
            builder.header("x-oss-security-token",
                    ((OSSFederationCredentialProvider) credentialProvider).getFederationToken().getSecurityToken());
        }
        if (request.getCallbackParam() != null) {
            byte[] callback = new JSONObject(request.getCallbackParam()).toString().getBytes();
            builder.header("x-oss-callback", Base64.encodeToString(callback, Base64.NO_WRAP));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries++ < conf.maxErrorRetry) {
                    call.clone().enqueue(this);
                } else {
                    completedCallback.onFailure(request, new ClientException(e), null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                String requestId = response.header("x-oss-request-id");
                if (!response.isSuccessful()) {
                    completedCallback.onFailure(request, null, new ServiceException(response.code(), response.message(),
                            String.valueOf(response.code()), requestId, call.request().url().host(), body));
                    return;
                }
                // Progress is reported once, as the full file length after success, whereas the
                // OSS SDK reports it while bytes are sent.
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, file.length(), file.length());
                }
                completedCallback.onSuccess(request, new PutObjectResult(response.code(), requestId, response.header("ETag"), body));
            }
        });
    }
}
