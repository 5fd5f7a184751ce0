package com.tordetia.business.user.ui;

import com.lab.mvp.view.MvpView;

/**
 * 完善达人基本信息页面
 */
public interface BasicUserInfoView extends MvpView {
}
