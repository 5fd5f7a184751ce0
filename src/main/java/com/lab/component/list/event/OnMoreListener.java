/*
 * Callback for loading more when a list nears its end.
 */
package com.lab.component.list.event;

/**
 * 列表滑到底部附近时请求加载更多
 */
public interface OnMoreListener {

    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
