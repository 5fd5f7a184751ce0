/*
 * Contract for views that can switch user interaction events off and back on.
 */
package com.tordetia.app.base;

public interface IView {

    /**
     * 当不在可交互的状态下，禁用事件
     */
    void disableEvent();

    /**
     * 重新开启交互事件
     */
    void enableEvent();
}
