/*
 * Lazily created single entry point for scheme links. It owns a SchemeUrlDispatcher wired to its
 * own handler callback, and handleUri and handleUriWithView both forward to dispatch, the second
 * also letting the dispatcher cache the WebView. The callback lets a TORDETIA host act on the URI
 * itself. For HTTP it opens the url query parameter through WebViewProxy, adding share metadata
 * when isShared is 1. isTordetiaUrl only classifies a string by its scheme.
 */
package com.lab.schemeurl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tordetia.business.home.recommend.model.ShareCard;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.lab.logtrack.LogTrack;
import com.lab.schemeurl.constant.Host;
import com.lab.schemeurl.constant.Scheme;

/**
 * scheme链接处理入口（单例）
 * SchemeUrlManager
 */
public class SchemeUrlManager {
    private static SchemeUrlManager instance;
    private SchemeUrlDispatcher dispatcher;


    private SchemeUrlDispatcher.ISchemeUrlHandler handlerCallback = new SchemeUrlDispatcher.ISchemeUrlHandler() {

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        // Returns true for every non-null uri and scheme, whatever host.perform returns and even
        // when a TORDETIA URI has no host. It also returns true after catching any Throwable, so
        // the dispatcher treats those URIs as intercepted. Only a null uri or scheme yields false.
        public boolean onSchemeUrlHandle(Context context, Uri uri, Scheme scheme, Host host) {
            try{
            boolean result = false;
            if (uri != null && scheme != null) {
                if (scheme == Scheme.TORDETIA && host != null) {
                    if (host.perform(context, uri, dispatcher)) {
                    }
                } else if (scheme == Scheme.HTTP) {
                    java.lang.String isShared = uri.getQueryParameter("isShared");
                    java.lang.String shareUrl = uri.getQueryParameter("shareUrl");
                    java.lang.String title = uri.getQueryParameter("title");
                    java.lang.String subTitle = uri.getQueryParameter("subTitle");
                    java.lang.String backPic = uri.getQueryParameter("backPic");
                    java.lang.String id = uri.getQueryParameter("id");
                    java.lang.String url = uri.getQueryParameter("url");
                    // Falls back to url when shareUrl is missing or empty; for example
                    // ?url=a&isShared=1 shares a.
                    if (TextUtils.isEmpty(shareUrl)) {
                        shareUrl = url;
                    }
                    // Only the exact string 1 turns sharing on; a missing or different value opens
                    // a plain page.
                    if ("1".equals(isShared)) {
                        ShareCard shareCard = new ShareCard();
                        shareCard.setShared(true);
                        shareCard.setShareUrl(shareUrl);
                        shareCard.setTitle(title);
                        shareCard.setSubTitle(subTitle);
                        shareCard.setBackPic(backPic);
                        shareCard.setId(id);
                        WebViewProxy.getInstance().browseWeb(context, url, shareCard);
                    } else {
                        WebViewProxy.getInstance().browseWeb(context, url);
                    }
                }
                result = true;
            }
            return result;
            }
            catch (Throwable t){
                t.printStackTrace();
                LogTrack.logThrowable(t);
            }
            return true;
        }
    };

    private SchemeUrlManager() {
        dispatcher = new SchemeUrlDispatcher(handlerCallback);
    }

    /**
     * The first call builds the instance and its dispatcher; later calls return that same object.
     */
    public static SchemeUrlManager getInstance() {
        if (instance == null) {
            instance = new SchemeUrlManager();
        }

        return instance;
    }

    public boolean handleUri(Context context, Uri uri) {
        return dispatcher.dispatch(context, uri, null);
    }

    public boolean handleUriWithView(Context context, Uri uri, WebView webView) {
        return dispatcher.dispatch(context, uri, webView);
    }

    /**
     * A string without a scheme parses to a null scheme, which getSchemeByName maps to null, so
     * the result is false.
     */
    public boolean isTordetiaUrl(String url) {

        Uri uri = Uri.parse(url);
        Scheme scheme = Scheme.getSchemeByName(uri.getScheme());
        return Scheme.TORDETIA.equals(scheme);
    }

}
