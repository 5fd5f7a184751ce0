/*
 * Subscriber base where subclasses implement only onNext; completion is ignored and errors are
 * logged.
 */
package com.lab.rx;

import com.lab.logtrack.LogTrack;

import rx.Subscriber;

/**
 * 只关心事件本身的Subscriber: 结束无需处理, 错误记入日志
 */
public abstract class EventSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The error is only logged; the subscription still ends, as after any onError.
        LogTrack.logErrorWithThrowable("EventSubscriber", e);
    }
}
