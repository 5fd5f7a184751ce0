/*
 * Exposes three @JavascriptInterface methods to page scripts; each one forwards its call to the
 * listener given at construction and does nothing when that listener is null.
 */
package com.tordetia.business.webview;

import android.webkit.JavascriptInterface;

public class WebViewMusicianJsInterface {	

	public static final String JS_INSIDER = "TordeTiaJsBridge";
	
	private WebViewJsListener mWebViewJsListener;
	
	public WebViewMusicianJsInterface(WebViewJsListener webViewJsListener) {
		mWebViewJsListener = webViewJsListener;
	}
	
	@JavascriptInterface
	public void showToast(String message) {
		if(mWebViewJsListener != null) {
			mWebViewJsListener.showToast(message);
		}
	}
	
	@JavascriptInterface
	public void setTitle(String title) {
		if(mWebViewJsListener != null) {
			mWebViewJsListener.setTitle(title);
		}
	}
	
	@JavascriptInterface
	public void becomeInsider() {
		if(mWebViewJsListener != null) {
			mWebViewJsListener.becomeInsider();
		}
	}


}
