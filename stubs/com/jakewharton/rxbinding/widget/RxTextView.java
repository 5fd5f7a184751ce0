/* Stand-in for rxbinding's RxTextView (its .aar can't go on this build's classpath): called members only. */
package com.jakewharton.rxbinding.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public final class RxTextView {

    /** Emits the view's text now and after every change, until unsubscribed. */
    public static Observable<TextViewTextChangeEvent> textChangeEvents(final TextView view) {
        return Observable.create(new Observable.OnSubscribe<TextViewTextChangeEvent>() {
            @Override
            public void call(final Subscriber<? super TextViewTextChangeEvent> subscriber) {
                // No main-thread check here; rxbinding's fails when subscribed off the main
                // thread.
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!subscriber.isUnsubscribed()) {
                            // The event holds the text only; rxbinding's also carries the view,
                            // start, before and count.
                            subscriber.onNext(new TextViewTextChangeEvent(s));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                view.addTextChangedListener(watcher);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        view.removeTextChangedListener(watcher);
                    }
                }));
                subscriber.onNext(new TextViewTextChangeEvent(view.getText()));
            }
        });
    }
}
