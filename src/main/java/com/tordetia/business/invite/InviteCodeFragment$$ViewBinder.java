/*
 * Binds an InviteCodeFragment: six text views are found by id and cast into its fields, and a
 * click on the invite layout calls its invite method. unbind clears the six fields but leaves the
 * click listener set on the view.
 */
package com.tordetia.business.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.CtTextView;
import com.tordetia.service.R;

public class InviteCodeFragment$$ViewBinder<T extends InviteCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the fragment's layout must contain every
    // id used here. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_invite_num, "field 'mInviteNumLayout'");
    target.mInviteNumLayout = finder.castView(view, R.id.tv_invite_num, "field 'mInviteNumLayout'");
    view = finder.findRequiredView(source, R.id.tv_promotion_code, "field 'mProCodeLayout'");
    target.mProCodeLayout = finder.castView(view, R.id.tv_promotion_code, "field 'mProCodeLayout'");
    view = finder.findRequiredView(source, R.id.tv_friends, "field 'mFriends'");
    target.mFriends = finder.castView(view, R.id.tv_friends, "field 'mFriends'");
    view = finder.findRequiredView(source, R.id.tv_invite_desc_num, "field 'mInviteDesc'");
    target.mInviteDesc = finder.castView(view, R.id.tv_invite_desc_num, "field 'mInviteDesc'");
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.tv_reward_desc, "field 'mRewardDesc'");
    target.mRewardDesc = finder.castView(view, R.id.tv_reward_desc, "field 'mRewardDesc'");
    view = finder.findRequiredView(source, R.id.fl_invite_layout, "method 'invite'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so rapid taps call invite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.invite();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mInviteNumLayout = null;
    target.mProCodeLayout = null;
    target.mFriends = null;
    target.mInviteDesc = null;
    target.mDesc = null;
    target.mRewardDesc = null;
  }
}
