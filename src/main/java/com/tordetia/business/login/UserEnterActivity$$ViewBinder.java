/*
 * Wires UserEnterActivity's entry screen. bind stores four views the activity changes at runtime:
 * two third-party login rows, the Google button and a spacer. It also attaches debounced click
 * listeners that forward to signIn, signUp, finish, and the weibo, wechat, facebook and google
 * login methods. Views used only for clicks are looked up but not kept in fields, and unbind nulls
 * the four stored fields.
 */
package com.tordetia.business.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.service.R;

public class UserEnterActivity$$ViewBinder<T extends com.tordetia.business.login.UserEnterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.third_login_layout_1, "field 'third_login_layout_1'");
    target.third_login_layout_1 = finder.castView(view, R.id.third_login_layout_1, "field 'third_login_layout_1'");
    view = finder.findRequiredView(source, R.id.third_login_layout_2, "field 'third_login_layout_2'");
    target.third_login_layout_2 = finder.castView(view, R.id.third_login_layout_2, "field 'third_login_layout_2'");
    // btnGoogleplus is stored and also given a listener, so the listener is set on the same view
    // that was just cast into the field.
    view = finder.findRequiredView(source, R.id.btnGoogleplus, "field 'btnGoogleplus' and method 'googleLogin'");
    target.btnGoogleplus = finder.castView(view, R.id.btnGoogleplus, "field 'btnGoogleplus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.googleLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mSpace = finder.castView(view, R.id.space, "field 'mSpace'");
    // The description names only a method, so if btnSignIn is missing, the error says signIn needs
    // it.
    view = finder.findRequiredView(source, R.id.btnSignIn, "method 'signIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.signIn();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSignUp, "method 'signUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.signUp();
      }
    });
    // Each third-party button forwards with no argument; the activity picks the provider code
    // itself.
    view = finder.findRequiredView(source, R.id.btnLoginWeibo, "method 'weiboLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.weiboLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btnLoginWechat, "method 'wechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.wechatLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btnFacebook, "method 'facebookLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.facebookLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_clear, "method 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.finish();
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.third_login_layout_1 = null;
    target.third_login_layout_2 = null;
    target.btnGoogleplus = null;
    target.mSpace = null;
  }
}
