/*
 * A view exposes the Context that its presenter can use.
 */
package com.lab.mvp.view;

import android.content.Context;

public interface MvpView {

    Context getContext();
}
