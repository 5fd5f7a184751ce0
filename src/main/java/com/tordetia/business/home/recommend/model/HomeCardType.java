/*
 * Card kinds for the home screen, each holding a fixed integer code; DEFAULT has code 0.
 */
package com.tordetia.business.home.recommend.model;

public enum HomeCardType {

    DEFAULT(0),
    //服务列表
    SERVICE_LIST(1),
    //产运营类型
    OPERATION_TYPE(2),
    //服务类型
    SERVICE_TYPE(3),
    //主题搜索
    SUBJECT_SEARCH(4);

    public int value;
    HomeCardType(int v) {
        this.value=v;
    }
}
