/*
 * Abstracts lookup of colour and string resources by id, including formatted strings.
 */
package com.tordetia.util;

public interface IResourceFetcher {
    int getColor(int resId);

    String getString(int resId);

    String getString(int resId, Object... formatArgs);
}
