package com.lab.app.workflow;

/**
 * 页面初始化流程: 先视图, 再监听, 最后数据
 */
public interface IUIWorkFlow {

    void initView();

    void initListener();

    void initData();
}
