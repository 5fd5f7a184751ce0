/*
 * Base class for result dispatchers: subclasses call dispatchResult to hand a result to the
 * optional callback, either on the calling thread or on the main thread. When the main thread is
 * required and the caller is on another thread, the caller blocks until the callback finishes and
 * then returns its answer.
 */
package com.lab.network.proxy;

import com.lab.logtrack.LogTrack;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.utils.ThreadUtils;

import java.util.concurrent.CountDownLatch;

/**
 * desc : proxy基类 , proxy是结果分发器 。根据需求扩展proxy，并执行分发策略 。
 */
public abstract class ProxyBase {

    public ProxyBase() {
    }

    public ProxyBase(IProxyCallback accept) {
        this.callback = accept;
    }

    /**
     * May be null; every dispatch path then reports the result as handled.
     */
    private IProxyCallback callback;

    /**
     * 结果分发
     *
     * @param responseOnUiThread 是否在UI线程分发
     * @return true 表示对此结果进行了处理 ， false 表示没有处理
     */
    protected final boolean dispatchResult(final ProxyResult<?> result, boolean responseOnUiThread) {
        if (responseOnUiThread) {
            boolean isUiThread = ThreadUtils.isMainThread();
            if (isUiThread) {
                if (callback != null) {
                    return callback.onProxyResult(result);
                }
            } else {
                // The one-element array lets the posted Runnable hand the callback's answer back;
                // true is the default for a null callback.
                final boolean[] proxyResult = new boolean[]{true};
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                ThreadUtils.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            proxyResult[0] = callback.onProxyResult(result);
                        }
                        countDownLatch.countDown();
                    }
                });
                try {
                    // If interrupted, a warning is logged and the current value, possibly still
                    // the default true, is returned.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    LogTrack.logWarning(e.getMessage());
                }
                return proxyResult[0];
            }
        } else {
            if (callback != null) {
                return callback.onProxyResult(result);
            }
        }
        return true;
    }
}
