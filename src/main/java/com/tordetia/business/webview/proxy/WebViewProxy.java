/*
 * Opens WebBrowserActivity through an Intent carrying the URL, optional JSON parameters, an
 * optional share card, a title and a title-bar flag. The shorter browseWeb overloads fill defaults
 * (no parameters, title bar shown) and pass everything to the four- or five-argument versions. The
 * String-title overload builds its own Intent. Every overload that builds an Intent returns false
 * without starting anything when the URL is empty or the context is null, and true once
 * ActivityJumper has been asked to start the page.
 */
package com.tordetia.business.webview.proxy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tordetia.business.home.recommend.model.ShareCard;
import com.tordetia.business.webview.WebBrowserActivity;
import com.tordetia.service.R;
import com.lab.jumper.ActivityJumper;

public class WebViewProxy {

    private static WebViewProxy sInstance;

    /**
     * Creates the single shared instance lazily on first call and returns the same one afterwards.
     */
    public static WebViewProxy getInstance() {

        if(null==sInstance){
            sInstance = new WebViewProxy();
        }
        return sInstance;
    }
    /**
     * 打开WebBrowserActivity
     * @param shareCard 随页面传递的分享卡片
     */
    public boolean browseWeb(Context context, String url,ShareCard shareCard) {
        // Fills a null parameter object and a visible title bar, then goes to the five-argument
        // version that also attaches the card.
        return browseWeb(context,url,null,true,shareCard);
    }

    /**
     * 打开WebBrowserActivity
     */
    public boolean browseWeb(Context context, String url) {
        return browseWeb(context,url,null,true);
    }

    /**
     * 打开WebBrowserActivity
     * @param showTitleBar   true显示title bar， false不显示
     */
    public boolean browseWeb(Context context, String url,boolean showTitleBar) {
        return browseWeb(context,url,null,showTitleBar);
    }
    /**
     * 打开WebBrowserActivity
     */
    public boolean browseWeb(Context context, String url, JSONObject param) {
        return browseWeb(context,url,param,true);
    }

    /**
     * 打开WebBrowserActivity
     * @param showTitleBar  true显示title bar， false不显示
     */
    public boolean browseWeb(Context context, String url, JSONObject param,boolean showTitleBar){

        // Returning false here is the only signal to callers that no page was opened.
        if (TextUtils.isEmpty(url) || context == null ){
            return false;
        }
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("param_url", url);
        if (param != null) {
            // The JSON object crosses the Intent as a string, so the receiving page must parse it
            // back.
            intent.putExtra("param_object", param.toJSONString());
        }
        // Without an explicit title, every page opened here gets the same fixed string resource as
        // its title.
        intent.putExtra("PARAM_WEB_TITLE", context.getString(R.string.trip_attribute_description));
        intent.putExtra("show_title",showTitleBar);
        ActivityJumper.startActivity(context, intent);
        return true;
    }
    /**
     * 打开WebBrowserActivity
     * @param showTitleBar  true显示title bar， false不显示
     */
    public boolean browseWeb(Context context, String url, JSONObject param,boolean showTitleBar,ShareCard card){

        if (TextUtils.isEmpty(url) || context == null ){
            return false;
        }
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("param_url", url);
        if (param != null) {
            intent.putExtra("param_object", param.toJSONString());
        }
        // The card is attached even when null, unlike the JSON parameters, which are only added
        // when present.
        intent.putExtra("share_card", card);
        intent.putExtra("PARAM_WEB_TITLE", context.getString(R.string.trip_attribute_description));
        intent.putExtra("show_title",showTitleBar);
        ActivityJumper.startActivity(context, intent);
        return true;
    }

    /**
     * @param title  页面标题
     */
    public boolean browseWeb(Context context, String url, String title) {

        // Same guard as the other overloads; with a valid URL this variant passes the caller's
        // title and PARAM_USE_WEB_TITLE, and sets no show_title extra.
        if (TextUtils.isEmpty(url) || context == null ){
            return false;
        }
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("param_url", url);
        intent.putExtra("PARAM_WEB_TITLE", title);
        intent.putExtra("PARAM_USE_WEB_TITLE", true);
        ActivityJumper.startActivity(context, intent);
        return true;
    }
}
