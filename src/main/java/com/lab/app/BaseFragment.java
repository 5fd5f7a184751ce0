/*
 * Fragment base meant to live inside a BaseActivity: loading, dialog and back handling are
 * forwarded to the host. Subscriptions registered through addSubscriber are cancelled together
 * when the view is destroyed, so work tied to a view does not outlive it.
 */
package com.lab.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.component.common.BaseDialogFragment;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment基类: 宿主为BaseActivity, 加载框与对话框交给宿主; 视图销毁时取消登记的订阅
 */
public class BaseFragment extends Fragment {

    /**
     * Holds only subscriptions added through addSubscriber.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        return inflater.inflate(layoutId, container, false);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes every held subscription but keeps the composite usable, so
        // subscribers added after the view is recreated still run.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    public BaseActivity getHostActivity() {
        // Fails with ClassCastException if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public FragmentManager getOptimizedFragmentManager() {
        return getChildFragmentManager();
    }

    public <T> Subscriber<T> addSubscriber(Subscriber<T> subscriber) {
        // Returned unchanged so registration can wrap the subscriber passed to subscribe.
        mSubscriptions.add(subscriber);
        return subscriber;
    }

    /**
     * 返回上一页: 交给宿主的返回处理(弹出Fragment栈, 栈空则关闭页面)
     *
     * @param fromKey 是否由返回键触发
     * @return 是否已处理
     */
    public boolean onBackPressed(boolean fromKey) {
        // fromKey does not change the behaviour; every call is forwarded and reported as handled.
        getHostActivity().onBackPressed();
        return true;
    }

    public boolean onBackPressed() {
        return onBackPressed(false);
    }

    public void showDialogFragment(BaseDialogFragment dialogFragment) {
        getHostActivity().showDialogFragment(dialogFragment);
    }

    public void hideDialogFragment(BaseDialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }

    public void showLoading() {
        getHostActivity().showLoading();
    }

    public void hideLoading() {
        getHostActivity().hideLoading();
    }

    public void showNoCancelDialog() {
        getHostActivity().showNoCancelDialog();
    }

    public void hideNoCancelDialog() {
        getHostActivity().hideNoCancelDialog();
    }
}
