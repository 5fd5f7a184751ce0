/*
 * Wires a SettingActivity's layout to its field and click handlers. bind looks up each required
 * view by id in source through the Finder and stores the currency row in the target's
 * currencyLayout. It then attaches a DebouncingOnClickListener to each of the nine rows, and each
 * listener forwards the tap to the matching target method. unbind clears the one stored field; the
 * listeners stay on the views.
 */
package com.tordetia.business.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners can capture it, and each handler calls the activity
   * at click time, not at bind time. The single local view is reused for every lookup, so each
   * listener must be attached before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The currency row is looked up once and serves as both a field and a click source, so the
    // description names both uses in any missing-view error.
    view = finder.findRequiredView(source, R.id.currency_layout, "field 'currencyLayout' and method 'selectCurrencyLayout'");
    target.currencyLayout = finder.<ItemLayout>castView(view, R.id.currency_layout, "field 'currencyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectCurrencyLayout();
      }
    });
    // From here on the rows are only click targets, so there is no cast and no field assignment.
    view = finder.findRequiredView(source, R.id.modify_pwd_layout, "method 'modifyPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.modifyPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_layout, "method 'suggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.suggest();
      }
    });
    view = finder.findRequiredView(source, R.id.invite_layout, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.vote_layout, "method 'vote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.vote();
      }
    });
    view = finder.findRequiredView(source, R.id.help_layout, "method 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.help();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_layout, "method 'contact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.contact();
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.logout();
      }
    });
  }

  /**
   * Only currencyLayout is cleared because it is the only field bind assigns.
   */
  @Override public void unbind(T target) {
    target.currencyLayout = null;
  }
}
