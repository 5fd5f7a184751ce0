/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.tordetia.business.webview;

public interface WebCallback {
}
