/*
 * Callback for an operation with no result, reporting success or a CtException failure.
 */
package com.tordetia.app.base;

public interface CtApiCallback {
    void onSuc();
    void onFailed(CtException e);
}
