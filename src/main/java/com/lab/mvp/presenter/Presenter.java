/*
 * Lets a presenter bind to a view and later release it.
 */
package com.lab.mvp.presenter;

import com.lab.mvp.view.MvpView;

public interface Presenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
