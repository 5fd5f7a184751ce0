/*
 * Hosts a WebView that loads a URL passed in the launching intent, optionally turning a JSON
 * string from the extras into query parameters sent by POST. onCreate reads the extras. initView
 * binds the views, configures the WebView and its clients, and registers a JavaScript bridge whose
 * callbacks are posted to the main thread through mWebHandler. initData then calls load. Page
 * events drive the StateLayout and the refresh spinner, a tap on the state layout reloads, and
 * custom-scheme links go to SchemeUrlManager. The back key walks the page history before leaving,
 * and the right top-bar button either opens a share dialog built from a ShareCard or closes the
 * screen.
 */
package com.tordetia.business.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.tordetia.apiservice.ServiceApi;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.home.recommend.model.ShareCard;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.business.share.model.ServiceShareObject;
import com.tordetia.business.share.ui.ShareDialogFragment;
import com.tordetia.business.tripservice.CreateTripGuideActivity;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.lab.app.AppContextHolder;
import com.lab.app.BaseActivity;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.image.process.ShareImageBuilder;
import com.lab.jumper.ActivityJumper;
import com.lab.logtrack.LogTrack;
import com.lab.network.connectivity.NetworkType;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.schemeurl.SchemeUrlManager;
import com.lab.schemeurl.constant.Scheme;
import com.lab.utils.ListUtils;
import com.lab.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * 浏览器界面
 */
public class WebBrowserActivity extends CustomUiFragmentActivity implements View.OnClickListener{
    private static final String TAG = "WebBrowserActivity";

    public static final String PARAM_URL = "param_url";
    public static final String PARAM_WEB_PARAM = "param_web_param";
    public static final String PARAM_OBJECT = "param_object";
    public static final String PARAM_WEB_TITLE = "PARAM_WEB_TITLE";
    public static final String PARAM_USE_WEB_TITLE = "PARAM_USE_WEB_TITLE";
    public static final String KEY_SHOW_TITLE = "show_title";
    public static final String ICON_SHARE_SHOW = "show_icon";
    public static final String PARAM_SHARE_CARD = "share_card";
    public static final String PARA_SHARE_URL="share_url";

    private static final int MAX_WEB_LOADING_PROGRESS = 100;

    /**
     * Created along with the activity on the main thread, so runnables that the JavaScript-bridge
     * callbacks post to it run where views may be touched.
     */
    private WebHandler mWebHandler = new WebHandler(this);

    private String mUrl;

    private WebParam mWebParam;

    @Bind(R.id.refresh_layout)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.webView)
    protected WebView mWebView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    /**
     * Optional JSON object text; when it is non-null, load appends each key as a query parameter
     * and sends the request with postUrl instead of loadUrl.
     */
    protected String mStringObject;

    /**
     * When useWebTitle is true, updateTitle always shows webTitle (from the intent, empty by
     * default) and ignores titles reported by the page or by JavaScript.
     */
    private String webTitle;
    private boolean useWebTitle;

    /**
     * Defaults to true when the extra is absent; initView hides the whole top bar when it is
     * false.
     */
    private boolean showTitleBar = true;

    /**
     * Copied from the ShareCard in initView and stays false when no card was passed; it decides
     * whether the right top-bar button shares or closes.
     */
    private boolean shared;

    private ShareCard shareCard;
    private String shareTitle;
    private String sharePic;
    private String shareUrl;
    private String shareContent;
    /**
     * Kept so navigateSharePage can tell whether a share dialog is already on screen.
     */
    private ShareDialogFragment shareDialogFragment;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mUrl = bundle.getString(PARAM_URL);
                mWebParam = (WebParam) bundle.getParcelable(PARAM_WEB_PARAM);
                mStringObject = bundle.getString(PARAM_OBJECT);
                webTitle = bundle.getString(PARAM_WEB_TITLE, "");
                useWebTitle = bundle.getBoolean(PARAM_USE_WEB_TITLE, false);
                showTitleBar = bundle.getBoolean(KEY_SHOW_TITLE, true);
                shareCard = (ShareCard) bundle.getSerializable(PARAM_SHARE_CARD);
            }
        }

        // super.onCreate is called in both branches because Android throws if onCreate returns
        // without calling through to super; with no URL the layout is still set and the activity
        // is finished at once.
        if (TextUtils.isEmpty(mUrl)) {
            super.onCreate(savedInstanceState, R.layout.web_browser_activity);
            ActivityJumper.finishActivity(this);
        } else {
            super.onCreate(savedInstanceState, R.layout.web_browser_activity);
        }
    }

    @Override
    public void initListener() {
        // Any tap on the state layout reloads the current page, whatever state it shows; this is
        // the retry path after onReceivedError sets NoNetwork.
        mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
            @Override
            public void onClick(StateLayout.State state) {
                reload();
            }
        });
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    //分享item
    @Override
    public void onTopbarRightPress() {
        // With no ShareCard, shared is false, so the button finishes the activity, which matches
        // the clear icon set in initCustomUiConfig.
        if(shared){
            navigateSharePage();
        }else{
            finish();
        }
    }

    public void navigateSharePage() {
        // Builds a new dialog only when none exists or the last one is no longer showing, so
        // repeated taps do not stack dialogs; the share fields come from the ShareCard in initView
        // and are null when no card was passed.
        if(shareDialogFragment==null|| !shareDialogFragment.isShowing()) {
            ServiceShareObject param = ServiceShareObject.newInstance(id, shareTitle, sharePic,shareContent,shareUrl);
            shareDialogFragment = ShareDialogFragment.newInstance(param, 1, ShareImageBuilder.build(this));
            showDialogFragment(shareDialogFragment);
        }
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        // Starts with an empty middle title and the clear icon on the right; initView switches the
        // icon to share when the ShareCard is marked shared, and page titles fill the middle
        // later.
        CustomUiConfig config=new CustomUiConfig();
        config.middleText="";

        config.rightText = getString(R.string.clear_icon);;
        config.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        return config;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy, and the field is set to null so
        // the null checks in load, reload, dispatchKeyEvent and the touch listener skip it
        // afterwards.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if(parent != null) {
                parent.removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void initView() {

        ButterKnife.bind(this);

        // Pull-to-refresh is turned off; the layout serves only as a loading indicator, driven by
        // setRefreshing in the page callbacks.
        mRefreshLayout.setEnabled(false);
        mTopbarLeftArea.setVisibility(View.GONE);
        if(shareCard!=null){
            shared=shareCard.isShared();
            shareTitle=shareCard.getTitle();
            shareContent=shareCard.getSubTitle();
            sharePic=shareCard.getBackPic();
            shareUrl=shareCard.getShareUrl();
            id=shareCard.getId();
            if(shared){
                mTopbarRightArea.setText(getString(R.string.share_icon));
            }else{
                mTopbarRightArea.setText(getString(R.string.clear_icon));
            }

        }

        WebViewJsListener webViewJsListener = new WebViewJsListener() {

            @Override
            public void showToast(final String message) {
                mWebHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(message);
                    }
                });
            }

            @Override
            public void setTitle(final String title) {
                mWebHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTitle(title);
                    }
                });
            }

            @Override
            public void becomeInsider() {
                // called on the page's JavaBridge thread: work on the main thread, as showToast/setTitle do
                mWebHandler.post(new Runnable() {
                    @Override
                    public void run() {
                if (LoginInstance.getInstance().isLogin()) {
                        showLoading();
                        final CtUserInfo info = LoginInstance.getInstance().getUserInfo();
                        // Type becomes 1 when isTravel() is true and 0 otherwise; the profile with
                        // this type is saved in the service-list callback below.
                        info.setType(info.isTravel() ? 1 : 0);

                        Intent i = new Intent(WebBrowserActivity.this, IndexActivity.class);
                        // NEW_TASK together with CLEAR_TASK starts IndexActivity as the root of a
                        // fresh task, which removes this activity and everything under it from the
                        // back stack.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);

                        // The service-list request is sent after the home screen is launched; its
                        // callback decides whether to also open CreateTripGuideActivity and then
                        // saves the profile.
                        ServiceApi.getServiceList(new ApiProxy(new IProxyCallback() {
                                @Override
                                public boolean onProxyResult(ProxyResult<?> result) {
                                    hideLoading();
                                    CtApiResponse response = (CtApiResponse) result.getData();
                                    // Only a non-null response with code 0 and a List result is
                                    // acted on; any other outcome just hides the loading view and
                                    // skips updateProfile. Example: a user with isTravel() false
                                    // and an empty list is sent to CreateTripGuideActivity, while
                                    // with one or more services, or with isTravel() true, only
                                    // updateProfile runs.
                                    if (response != null && response.code == 0 && response.result instanceof List) {
                                            @SuppressWarnings("unchecked")
                                            List<ServiceInfo> serviceInfos = (List<ServiceInfo>) response.result;
                                            boolean showGuide = ListUtils.isEmpty(serviceInfos);
                                            if (!info.isTravel() && showGuide ) {
                                                startActivity(new Intent(WebBrowserActivity.this, CreateTripGuideActivity.class));
                                            }
                                            LoginInstance.updateProfile(AppContextHolder.context, info, true);
                                        }
                                    return false;
                                }
                            }));

                } else {
                    // Without a login, the bridge call only opens the login entry through
                    // LoginProxy.
                    LoginProxy.getInstance().gotoUserEnter(WebBrowserActivity.this);
                }
                    }
                });
            }
        };

        final WebViewMusicianJsInterface webViewMusicianJsInterface = new WebViewMusicianJsInterface(webViewJsListener);

        // JavaScript must be enabled for the bridge registered below to be reachable from the
        // page; DOM storage, geolocation and script-opened windows are enabled too, and zoom is
        // turned off.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        webSettings.setLoadsImagesAutomatically(true);
        // Page scripts reach the bridge object under the name held in JS_INSIDER.
        mWebView.addJavascriptInterface(webViewMusicianJsInterface, WebViewMusicianJsInterface.JS_INSIDER);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWillNotCacheDrawing(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean result = performShouldOverrideUrlLoading(webView, url);

                return result;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each navigation shows the spinner and resets the state layout to INIT, which
                // clears a Loading or NoNetwork state left by load or an earlier error.
                mRefreshLayout.setRefreshing(true);
                mStateLayout.changeState(StateLayout.State.INIT);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mRefreshLayout.setRefreshing(false);
                // Takes the document title once the page is done; when useWebTitle is set,
                // updateTitle shows the intent title instead.
                updateTitle(view.getTitle());

                if(mWebView != null && mWebView.canGoBack()) {
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Every load error is shown as NoNetwork, whatever the error code; tapping that
                // view calls reload.
                mStateLayout.changeState(StateLayout.State.NoNetwork);
                mRefreshLayout.setRefreshing(false);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                updateTitle(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to every origin without asking the user; because the retain
                // flag is false, the grant is not remembered and this callback runs again for
                // later requests.
                callback.invoke(origin, true, false);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A request for a new window is answered with this same WebView, so pages opened
                // by script load in place of the current page rather than in a separate view.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(mWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to whatever app handles ACTION_VIEW for the URL; an empty
                // URL is ignored.
                if(!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    ActivityJumper.startActivity(WebBrowserActivity.this, intent);
                }
            }
        });

        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On each press the view is scrolled one pixel down and straight back, so
                        // the net offset is unchanged; the WebView also takes focus on every touch
                        // event, and returning false leaves the touch to the WebView's own
                        // handling.
                        int scrollY = v.getScrollY();
                        v.scrollTo(v.getScrollX(), v.getScrollY() + 1);
                        v.scrollTo(v.getScrollX(), scrollY);
                        break;
                }


                if(mWebView != null) {
                    mWebView.requestFocus();
                }
                return false;
            }
        });

        if(!showTitleBar) {
            mTopbar.setVisibility(View.GONE);
        } else {
            mTopbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        load(mUrl);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean returnValue;

        // Only the down event of the back key is intercepted: if the page has history, it goes
        // back one step and the event is consumed. Otherwise, and for every other key or action,
        // the base class handles the event.
        if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                returnValue = true;
            } else {
                returnValue = super.dispatchKeyEvent(keyEvent);
            }
        } else {
            returnValue = super.dispatchKeyEvent(keyEvent);
        }

        return returnValue;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
    }

    private void closeBrowser() {
        ActivityJumper.finishActivity(this);
    }

    /**
     * Returning true stops the WebView from loading the URL itself. Only URLs whose scheme maps to
     * Scheme.TORDETIA are taken over and passed to SchemeUrlManager with this WebView; any other
     * scheme, recognised or not, and an empty URL return false, so the WebView loads them.
     */
    private boolean performShouldOverrideUrlLoading(WebView webView, String url) {
        LogTrack.logDebug(TAG + " performShouldOverrideUrlLoading url = " + url);

        boolean result = false;

        if(!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            final String scheme = uri.getScheme();
            Scheme schemeWrapper = Scheme.getSchemeByName(scheme);
            if(schemeWrapper != null) {
                if(schemeWrapper == Scheme.TORDETIA) {
                    SchemeUrlManager.getInstance().handleUriWithView(this, uri, webView);
                    result = true;
                }
            }
        }

        LogTrack.logDebug(TAG + " performShouldOverrideUrlLoading result = " + result);

        return result;
    }

    /**
     * Cookies are cleared and the Loading state is shown before the network check, so with no
     * connection the page is never requested and NoNetwork stays up until a tap calls reload.
     */
    private void load(String url) {
        if(mWebView != null) {
            LogTrack.logDebug(TAG + " load url = " + url);
            setCookies();

            mStateLayout.changeState(StateLayout.State.Loading);
            // 0 means no network connection
            if(NetworkType.getNetworkType(this) == 0) {
                mStateLayout.changeState(StateLayout.State.NoNetwork);
            } else {
                // Example: url "/page" with the object {"a":"1","b":"2"} gives "/page?a=1&b=2",
                // and url "/page?x=0" gives "/page?x=0&a=1&b=2"; the result is sent as a POST with
                // a null body.
                if(mStringObject != null) {
                    JSONObject jsonObject = JSONObject.parseObject(mStringObject);
                    Iterator<String> keysIterator = jsonObject.keySet().iterator();
                    StringBuilder urlParams = new StringBuilder();
                    while(keysIterator.hasNext()) {
                        String key = keysIterator.next();
                        // The "?" is used only for the first key, and only when the URL has none;
                        // every later key, or every key when the URL already has a query, is
                        // prefixed with "&".
                        if (urlParams.length() == 0 && !url.contains("?")) {
                            urlParams.append("?");
                        } else {
                            urlParams.append("&");
                        }
                        urlParams.append(key).append("=")
                                .append(jsonObject.getString(key));;
                    }
                    mWebView.postUrl(url + urlParams.toString(), null);
                } else {
                    mWebView.loadUrl(url);
                }
            }
        }
    }

    private void reload() {
        if(mWebView != null) {
            LogTrack.logDebug(TAG + " reload");
            setCookies();
            mWebView.reload();
        }
    }

    /**
     * Runs before every load and reload: it enables cookies and then removes all stored cookies,
     * so each page starts with none. CookieSyncManager.createInstance has to come first because
     * its getInstance throws when no instance was created. Both Exception and Error are caught, so
     * a cookie failure is only logged and the load still goes ahead.
     */
    private void setCookies() {
        try {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            LogTrack.logWarning(e.getMessage());
        } catch (Error error) {
            LogTrack.logWarning(error.getMessage());
        }
    }

    /**
     * Called from onPageFinished, onReceivedTitle and the bridge's setTitle, and the last call
     * wins; with useWebTitle set, all three show the same intent title.
     */
    private void updateTitle(String title) {
        if(useWebTitle) {
            mTopbarMiddleArea.setText(webTitle);
        } else {
            mTopbarMiddleArea.setText(title);
        }
    }

    /**
     * The bridge callbacks use it through post(), which runs each Runnable on the main thread's
     * looper; it holds the activity through a WeakReference.
     */
    private class WebHandler extends Handler {

        WeakReference<WebBrowserActivity> reference;

        public WebHandler(WebBrowserActivity activity) {
            reference = new WeakReference<WebBrowserActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = reference.get();
            if (activity != null) {
                switch (msg.what) {
                }
            }
        }
    }

    @Override
    public void finish() {
        // All views are removed from the window's decor view before the base finish runs, which
        // empties the screen as it closes.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }
}
