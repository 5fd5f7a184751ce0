/* Stand-in for Qiniu's UploadManager (cloud storage): stores the file on the backend stand-in instead, as
 * POST {uploadUrl}/upload/{key} with the raw file bytes; the backend answers 200 and {"key": ...}. */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadManager {
    /** Base URL of the storage (the backend stand-in); tests and the start command set it. */
    public static String uploadUrl;

    private static final OkHttpClient client = new OkHttpClient();

    public void put(String filePath, final String key, String token, final UpCompletionHandler completionHandler,
                    final UploadOptions options) {
        // Cancellation is checked once, before sending, whereas Qiniu also checks the signal
        // during the upload.
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            completionHandler.complete(key, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null);
            return;
        }
        String mimeType = options == null || options.mimeType == null ? "application/octet-stream" : options.mimeType;
        Request request = new Request.Builder()
                .url(uploadUrl + "/upload/" + key)
                .header("Authorization", "UpToken " + token)
                .post(RequestBody.create(MediaType.parse(mimeType), new File(filePath)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completionHandler.complete(key, new ResponseInfo(ResponseInfo.NetworkError, e.getMessage()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    completionHandler.complete(key, new ResponseInfo(response.code(), body), null);
                    return;
                }
                if (options != null && options.progressHandler != null) {
                    // Progress comes only once, as 1.0 after the server answers, whereas Qiniu
                    // reports it as the bytes go out.
                    options.progressHandler.progress(key, 1.0);
                }
                try {
                    JSONObject json = new JSONObject(body);
                    completionHandler.complete(json.optString("key", key), new ResponseInfo(response.code(), null), json);
                } catch (JSONException e) {
                    completionHandler.complete(key, new ResponseInfo(response.code(), "bad response: " + body), null);
                }
            }
        });
    }
}
