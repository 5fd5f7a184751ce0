/*
 * View contract for rendering one data object and toggling a refresh loading indicator.
 */
package com.tordetia.app.base;

public interface IRefreshView<T> {

    void renderUIWithData(T data);
    void uiShowRefreshLoading();
    void uiHideRefreshLoading();
}
