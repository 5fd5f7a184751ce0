/*
 * View contract for a list that renders data and shows progress and refresh indicators.
 */
package com.tordetia.app.base;

import java.util.List;

public interface IRefreshListView<T> {
    void renderUIWithData(List<T> list);

    void showProgressView();

    void hideProgressView();

    void showRefreshView();

    void hideRefreshView();
}
