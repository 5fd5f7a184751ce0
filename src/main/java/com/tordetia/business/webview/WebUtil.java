/*
 * Adds one query parameter to a URL string, or returns null when url or key is null.
 */
package com.tordetia.business.webview;

import android.net.Uri;

public class WebUtil {

	public static String appendQueryParameter(String url, String key, String value) {
		String result = null;

		if((url != null) && (key != null)) {
			Uri uri = Uri.parse(url);
			result = uri.buildUpon().appendQueryParameter(key, value).build().toString();
		}

		return result;
	}

}
