/*
 * Generic page of results: list is null until set, and more defaults to false, meaning there is no
 * further page.
 */
package com.tordetia.business.home.recommend.model;

import java.util.List;

/**
 * 分页列表结果, more 表示还有下一页
 */
public class ListResponse<T> {

    private List<T> list;
    private boolean more;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
