/*
 * Presenter that only keeps a reference to its BasicUserInfoView: attachView stores the view and
 * detachView clears it to null. The gender labels are read from string resources when the
 * presenter is built, and onProxyResult returns false for every result.
 */
package com.tordetia.business.user.presenter;

import com.tordetia.business.user.ui.BasicUserInfoView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.mvp.presenter.Presenter;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;

public class CompleteBasicInsiderInfoPresenter implements Presenter<BasicUserInfoView>,IProxyCallback {
    private BasicUserInfoView mBasicUserInfoView;
    private String[] genders = {ResHelper.getString(R.string.user_attribute_gender_value_male), ResHelper.getString(R.string.user_attribute_gender_value_female)};

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        return false;
    }

    @Override
    public void attachView(BasicUserInfoView view) {
        mBasicUserInfoView = view;
    }

    @Override
    public void detachView() {
        mBasicUserInfoView = null;
    }


}
