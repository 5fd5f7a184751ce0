/*
 * Sends API requests as JSON POST bodies through one OkHttp client shared by every instance,
 * either queued or blocking, and hands each parsed reply to dispatchResult from ProxyBase inside
 * an ApiProxyResult. buildRequest serializes the request, resolves the URL from the API name and
 * applies the cache policy. callAsync and executeSync then parse the reply with a ResultCallback,
 * tag both result and response with the API name, dispatch it, log it, and append an HttpLog entry
 * to the static httpLogs list. Only the async path honours the per-instance UI-thread flag.
 */
package com.lab.network.proxy;

import android.text.TextUtils;

import com.tordetia.apiservice.ApiEndpoints;
import com.tordetia.app.MainApplication;
import com.tordetia.business.crash.CTCrashReport;
import com.lab.logtrack.LogTrack;
import com.lab.network.config.CachePolicyEnum;
import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ParseType;
import com.lab.network.model.ProxyResult;
import com.lab.network.model.ResultCallback;
import com.lab.tools.ui.HttpLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * desc : 提供底层网络框架 ， 通过ProxyBase 统一调用方式 。
 */
public class ApiProxy extends ProxyBase {

    /**
     * Content type of every request body built in buildRequest.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Static, so entries from every instance gather in one list; copy-on-write lets OkHttp
     * callback threads add while other threads iterate.
     */
    public static CopyOnWriteArrayList<HttpLog> httpLogs = new CopyOnWriteArrayList<>();

    /**
     * Built by the first initClient call and reused by every later instance, so all proxies share
     * one connection pool and one disk cache.
     */
    private static OkHttpClient sharedClient;
    private OkHttpClient client;
    /**
     * Read only by callAsync; executeSync always dispatches with false.
     */
    private boolean responseOnUiThread = true;
    private boolean asyncExecute = true;

    public ApiProxy() {
        super();
        initClient();
    }

    public ApiProxy(IProxyCallback callback) {
        super(callback);
        initClient();
    }

    private void initClient() {
        // Locking on the class keeps two instances created on different threads from each building
        // a client.
        synchronized (ApiProxy.class) {
            if (sharedClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder().connectTimeout(65L, TimeUnit.SECONDS).writeTimeout(65L, TimeUnit.SECONDS).readTimeout(65L, TimeUnit.SECONDS);
                // The disk cache is attached only when the application reports a non-empty cache
                // path.
                if (!TextUtils.isEmpty(MainApplication.getInstance().getCachePath())) {
                    // 50 * 1024 * 1024 = 52,428,800 bytes.
                    int cacheSize = 50 * 1024 * 1024; // 50 MiB
                    okhttp3.Cache cache = new okhttp3.Cache(new File(MainApplication.getInstance().getCachePath()), cacheSize);
                    builder.cache(cache);
                }
                sharedClient = builder.build();
            }
            // Assigned inside the lock, so the instance sees the fully built shared client.
            client = sharedClient;
        }
    }

    /**
     * 是否在UI线程直接返回结果
     */
    public void setResponseOnUiThread(boolean responseOnUiThread) {
        this.responseOnUiThread = responseOnUiThread;
    }

    /**
     * 异步执行任务
     */
    public void setAsyncExecute(boolean asyncExecute) {
        this.asyncExecute = asyncExecute;
    }

    /**
     * 网络框架相关 -- 异步形式加载
     */
    public Call callAsync(final CtRemoteBusiness ctRemoteBusiness, final ParseType parseType) {
        Request request = buildRequest(ctRemoteBusiness);
        // buildRequest returns null only for a null business object; then nothing is sent and the
        // caller gets null instead of a Call.
        if (request == null) {
            return null;
        }
        Call call = client.newCall(request);
        // ResultCallback turns the OkHttp reply into a CtApiResponse according to parseType before
        // onResponse runs.
        call.enqueue(new ResultCallback(parseType) {
            @Override
            public void onResponse(CtApiResponse apiResponse) {
                ApiProxyResult proxyResult = new ApiProxyResult();
                proxyResult.setType(268435457);
                proxyResult.setData(apiResponse);
                // Abnormal replies are reported with API name, request JSON, code and raw text,
                // and are still dispatched afterwards.
                if(!apiResponse.isResponseNormal()){
                    CTCrashReport.reportCrash(ctRemoteBusiness.request.getApiName(),
                            ctRemoteBusiness.request.toAsJsonString(), apiResponse.getCode(),apiResponse.getAsResponseString());
                }
                proxyResult.setmActionName(ctRemoteBusiness.request.getApiName());
                // The name is set on both the result and the response so receivers can tell which
                // API answered.
                apiResponse.setApiName(ctRemoteBusiness.request.getApiName());
                // Dispatch happens before logging, so a listener may see the result before it
                // appears in httpLogs.
                dispatchResult(proxyResult, responseOnUiThread);
                LogTrack.logDebug("http method:" + ctRemoteBusiness.request.getApiName() + " , "
                        + "response:" + apiResponse.toString());
                httpLogs.add(new HttpLog(ctRemoteBusiness.request.getApiName(),
                        ctRemoteBusiness.request.toAsJsonString(), apiResponse.toString()));
            }

        });
        return call;
    }

    /**
     * 网络框架相关 -- 同步形式加载
     */
    public ApiProxyResult executeSync(final CtRemoteBusiness ctRemoteBusiness, final ParseType parseType) {
        Request request = buildRequest(ctRemoteBusiness);
        // Created up front so the caller always gets a non-null result; for a null business object
        // or an IOException it comes back with no type or data set.
        ApiProxyResult proxyResult = new ApiProxyResult();
        if (request != null) {
            Call call = client.newCall(request);
            try {
                Response response = call.execute();
                // The empty onResponse exists only to reuse handleResponse parsing; the parsed
                // response is used directly instead of through a callback.
                CtApiResponse apiResponse = new ResultCallback(parseType) {
                    @Override
                    public void onResponse(CtApiResponse apiResponse) {
                        //do nothing
                    }
                }.handleResponse(call, response);
                proxyResult.setType(268435457);
                proxyResult.setData(apiResponse);
                proxyResult.setmActionName(ctRemoteBusiness.request.getApiName());
                apiResponse.setApiName(ctRemoteBusiness.request.getApiName());
                // Passes false for the UI-thread flag, so responseOnUiThread has no effect on this
                // path.
                dispatchResult(proxyResult, false);
                LogTrack.logDebug("http method:" + ctRemoteBusiness.request.getApiName() + " , "
                        + "response:" + apiResponse.toString());
                httpLogs.add(new HttpLog(ctRemoteBusiness.request.getApiName(),
                        ctRemoteBusiness.request.toAsJsonString(), apiResponse.toString()));
            } catch (IOException e) {
                // An I/O failure is only printed; nothing is dispatched or logged to httpLogs.
                e.printStackTrace();
            }
        }
        return proxyResult;
    }


    private Request buildRequest(final CtRemoteBusiness ctRemoteBusiness) {
        if (ctRemoteBusiness == null) {
            return null;
        }
        CtApiRequest apiRequest = ctRemoteBusiness.request;
        // Serialized once; the same string becomes the body and is logged below.
        String request = apiRequest.toAsJsonString();
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, request);
        Request.Builder httpbuilder = new Request.Builder()
                .url(ApiEndpoints.buildUrl(ctRemoteBusiness.request.getApiName()))
                .post(requestBody);
        okhttp3.CacheControl cacheControl = null;
        // RequestIgnoreCache forces the network, RequestUseCacheWhenExpireReload adds a max-age
        // header, and any other model leaves the request without cache directives.
        if (CachePolicyEnum.RequestIgnoreCache.equals(ctRemoteBusiness.ctRequestProp.getCacheModel())) {
            cacheControl = okhttp3.CacheControl.FORCE_NETWORK;
        } else if (CachePolicyEnum.RequestUseCacheWhenExpireReload.equals(ctRemoteBusiness.ctRequestProp.getCacheModel())) {
            int customerTime = ctRemoteBusiness.ctRequestProp.getCustomerCacheTime();
            // A custom time of 0 means one hour: 0 gives "public, max-age=3600", while 120 gives
            // "public, max-age=120" (seconds).
            if (customerTime == 0) { // 使用默认缓存时间
                customerTime = 60 * 60;
            }
            httpbuilder.header("Cache-Control", "public, max-age=" + customerTime);
        }
        // Only the ignore-cache branch sets cacheControl; the max-age branch writes its header
        // directly.
        if (cacheControl != null) {
            httpbuilder.cacheControl(cacheControl);
        }
        Request httpRequest = httpbuilder.build();
        LogTrack.logDebug("http method:" + apiRequest.getApiName() + " , "
                + "request:" + request);
        return httpRequest;
    }


    /**
     * Inner class, so each result holds its ApiProxy; the constructor stamps the proxy class and
     * name so receivers can tell which proxy produced it.
     */
    public class ApiProxyResult extends ProxyResult<CtApiResponse> {
        public ApiProxyResult() {
            setProxy(ApiProxy.class);
            setProxyName("ApiProxy");
        }

    }
}
