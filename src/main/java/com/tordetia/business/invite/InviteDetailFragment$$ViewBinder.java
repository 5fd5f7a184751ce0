/*
 * Binds the recycler view and the two text views of an InviteDetailFragment by id in bind, casting
 * each to its field type. unbind sets the same three fields back to null.
 */
package com.tordetia.business.invite;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.component.item.CtTextView;
import com.tordetia.service.R;
import com.lab.component.list.CTRecyclerView;

public class InviteDetailFragment$$ViewBinder<T extends InviteDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id, and the error names the field given in the
    // quoted text.
    view = finder.findRequiredView(source, R.id.rv_invite_list, "field 'mCtRecyclerView'");
    target.mCtRecyclerView = finder.castView(view, R.id.rv_invite_list, "field 'mCtRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_invite_num, "field 'mInviteTitleLayout'");
    target.mInviteTitleLayout = finder.castView(view, R.id.tv_invite_num, "field 'mInviteTitleLayout'");
    view = finder.findRequiredView(source, R.id.tv_reward_rule, "field 'mRewardRule'");
    target.mRewardRule = finder.castView(view, R.id.tv_reward_rule, "field 'mRewardRule'");
  }

  @Override public void unbind(T target) {
    target.mCtRecyclerView = null;
    target.mInviteTitleLayout = null;
    target.mRewardRule = null;
  }
}
