/* Stand-in for Qiniu's UpProgressHandler. */
package com.qiniu.android.storage;

public interface UpProgressHandler {

    void progress(String key, double percent);
}
