/*
 * Paging, refreshable list view that can also open or delete a single item.
 */
package com.tordetia.app.base;

public interface IRefreshLoadMoreJumpDeleteListView<T> extends ILoadMoreListView<T> {
    void jump(T t);
    void delete(T t);
}
