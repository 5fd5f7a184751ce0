/*
 * Activity base that registers itself in ActivityStack on create and removes itself on destroy. It
 * records the login state at creation and compares it on each resume to call onLoginSuccess once
 * per logged-out to logged-in transition. It also owns a single lazily created ProgressDialog,
 * which both cancelable and non-cancelable loading share, and wraps fragment replacement and
 * dialog fragments on the support FragmentManager.
 */
package com.lab.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordetia.app.MainApplication;
import com.tordetia.business.login.LoginInstance;
import com.lab.component.common.BaseDialogFragment;
import com.lab.jumper.ActivityStack;
import com.lab.jumper.FragmentReplacer;

/**
 * Activity基类: 登记到ActivityStack, 提供加载框、对话框与Fragment切换
 */
public class BaseActivity extends FragmentActivity {

    private ProgressDialog mLoadingDialog;
    /**
     * Login state at the last onCreate or onResume, the baseline for detecting a new login.
     */
    private boolean mWasLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        mWasLogin = LoginInstance.getInstance().isLogin();
    }

    protected void onCreate(Bundle savedInstanceState, int layoutResId) {
        // The inflated view has no parent, so root layout params from the XML are not applied.
        onCreate(savedInstanceState, getLayoutInflater().inflate(layoutResId, null));
    }

    /**
     * Calls super.onCreate directly rather than the one-argument override, so registration and the
     * login snapshot happen exactly once on this path.
     */
    protected void onCreate(Bundle savedInstanceState, View view) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        mWasLogin = LoginInstance.getInstance().isLogin();
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isLogin = LoginInstance.getInstance().isLogin();
        // Fires only on a change from logged out to logged in; staying logged in or logging out
        // calls nothing.
        if (isLogin && !mWasLogin) {
            onLoginSuccess();
        }
        // Updated after the check, so each transition triggers only once.
        mWasLogin = isLogin;
    }

    /**
     * 页面打开期间用户完成了登录
     */
    protected void onLoginSuccess() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so its window is not left attached
        // to a destroyed activity.
        hideLoading();
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 是否使用随用户身份(旅行者/达人)变化的应用主题
     */
    protected boolean appTheme() {
        return true;
    }

    public FragmentManager getCustomSelfFragmentManager() {
        return getSupportFragmentManager();
    }

    public void openFragment(Fragment fragment, int containerViewId, String tag) {
        openFragment(fragment, containerViewId, tag, false);
    }

    public void openFragment(Fragment fragment, int containerViewId, String tag, boolean addToStack) {
        FragmentReplacer.replaceFragment(getSupportFragmentManager(), containerViewId, fragment, tag, addToStack);
    }

    public void showDialogFragment(BaseDialogFragment dialogFragment) {
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        // One dialog per activity, created on first use and reused afterwards.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        // Cancelable is reapplied each call, so a visible dialog switches mode without being shown
        // again.
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showNoCancelDialog() {
        // Same dialog as showLoading, but the back key cannot dismiss it.
        showLoading(false);
    }

    public void hideNoCancelDialog() {
        hideLoading();
    }

    public void removeView(int viewId) {
        View view = findViewById(viewId);
        // The view's parent is assumed to be a ViewGroup.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setViewText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    public void setWithIconFont(TextView textView) {
        textView.setTypeface(MainApplication.getIconTypeface());
    }
}
