/*
 * Declares three callbacks: show a toast message, set a title, and becomeInsider, which takes no
 * arguments.
 */
package com.tordetia.business.webview;

public interface WebViewJsListener {

	public void showToast(String message);
	
	public void setTitle(String title);

	public void becomeInsider();

}
