/*
 * Callback that delivers a list on success, or any Throwable on failure.
 */
package com.tordetia.app.base;

import java.util.List;

public interface ListFetchCallback<T> {
    void onSuc(List<T> list);
    void onFailed(Throwable e);
}
