/*
 * Two-step holder: build receives the view, and render receives the data to show in it.
 */
package com.tordetia.app.base;

import android.view.View;

public interface PartViewHolder<T> {
    void build(View view);
    void render(T data);
}
