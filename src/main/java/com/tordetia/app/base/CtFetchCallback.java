/*
 * Callback that delivers one typed result on success, or a CtException on failure.
 */
package com.tordetia.app.base;

public interface CtFetchCallback<T> {
    void onSuc(T t);
    void onFailed(CtException e);
}
