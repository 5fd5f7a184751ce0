/*
 * App-wide event bus built on one shared subject; subscribers filter the events they need from the
 * stream.
 */
package com.lab.rx.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 应用内事件总线: post发送事件, toObservable订阅
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    /**
     * PublishSubject gives subscribers only events posted after they subscribe; SerializedSubject
     * keeps posts from several threads in order.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<Object, Object>(PublishSubject.create());

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
