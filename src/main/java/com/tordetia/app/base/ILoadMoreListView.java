/*
 * List view that can be refreshed, can append further pages and shows a loading-more indicator.
 */
package com.tordetia.app.base;

import java.util.List;

public interface ILoadMoreListView<T> extends IRefreshListView<T> {
    void renderUIWithAppendData(List<T> list);

    void showLoadingMoreView();

    void hideLoadingMoreView();
}
