/*
 * Routes an incoming URI to a single handler by its scheme. dispatch maps the URI's scheme to a
 * Scheme constant and checks it against the registered set, which the constructor seeds with
 * TORDETIA and HTTP and addScheme can extend. A TORDETIA URI also needs a Host known to
 * Host.getHostByName. Before the handler runs, the WebView is cached under the URI's evt query
 * value as a weak reference. The returned boolean is the handler's answer, or false when no
 * handler runs.
 */
package com.lab.schemeurl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lab.schemeurl.constant.Host;
import com.lab.schemeurl.constant.Scheme;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 调度器，根据uri调度内部的resolve
 * SchemeUrlDispatcher
 */
public class SchemeUrlDispatcher {
    /**
     * Weak references let a cached WebView be collected once nothing else holds it; a second put
     * with the same evt replaces the earlier entry.
     */
    private Map<String, WeakReference<WebView>> webViewMap = //callback
            new HashMap();
    private Set<Scheme> schemes = new HashSet();
    private ISchemeUrlHandler handler;

    public SchemeUrlDispatcher(ISchemeUrlHandler handler) {
        this.handler = handler;
        addScheme(Scheme.TORDETIA);
        addScheme(Scheme.HTTP);
    }

    public void addScheme(Scheme scheme) {
        if (scheme != null) {
            schemes.add(scheme);
        }
    }

    public boolean supportsScheme(Scheme scheme) {
        return scheme != null ? schemes.contains(scheme) : false;
    }

    public final boolean dispatch(Context context, Uri uri, WebView webView) {
        boolean isIntercepted = false;
        if (uri != null) {
            Scheme scheme = Scheme.getSchemeByName(uri.getScheme());
            // HTTPS exists as a constant but is not registered by the constructor, so https URIs
            // return false unless addScheme(Scheme.HTTPS) was called first.
            if (supportsScheme(scheme)) {
                if (scheme.equals(Scheme.HTTP)) {
                    if (handler != null) {
                        String evt = uri.getQueryParameter("evt");
                        cacheWebView(evt, webView);
                        // Host is passed as null for HTTP, so handlers cannot use it for that
                        // scheme.
                        isIntercepted = handler.onSchemeUrlHandle(context, uri, scheme, null);
                    }
                } else if (scheme.equals(Scheme.TORDETIA)) {
                    // The host is trimmed before the lookup; an unknown host, or a null handler,
                    // leaves isIntercepted false.
                    Host host = Host.getHostByName(uri.getHost().trim());
                    if (host != null && handler != null) {
                        String evt = uri.getQueryParameter("evt");
                        cacheWebView(evt, webView);
                        isIntercepted = handler.onSchemeUrlHandle(context, uri, scheme, host);
                    }
                }
            }
        }

        return isIntercepted;
    }

    private void cacheWebView(String evt, WebView webView) {
        if (!TextUtils.isEmpty(evt) && webView != null) {
            webViewMap.put(evt, new WeakReference(webView));
        }
    }

    public interface ISchemeUrlHandler {
        boolean onSchemeUrlHandle(Context context, Uri uri, Scheme scheme, Host host);
    }
}
