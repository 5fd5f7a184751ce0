/*
 * Callback invoked when initialisation has finished.
 */
package com.tordetia.app.init;

public interface InitializerListener {
    void onFinished();
}
