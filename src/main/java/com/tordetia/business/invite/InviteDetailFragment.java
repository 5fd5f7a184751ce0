/*
 * Shows the list of invited friends together with the invite count and the reward rule.
 * newInstance stores the count and amount as arguments, and onCreateView reads them. initData
 * starts the invite-list request and sets up the adapter. onProxyResult fills the list shared with
 * that adapter, refreshes it, and on success posts an InviteEvent on RxBus.
 */
package com.tordetia.business.invite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.invite.model.InviteDetail;
import com.tordetia.business.invite.model.InviteList;
import com.tordetia.component.item.CtTextView;
import com.tordetia.service.R;
import com.tordetia.util.input.PluralFormatter;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.component.list.CTRecyclerView;
import com.lab.component.list.simple.SimpleRecyclerAdapter;
import com.lab.component.list.simple.SimpleViewHolder;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.rx.bus.RxBus;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;

public class InviteDetailFragment extends CustomUiFragment implements IProxyCallback {

    @Bind(R.id.tv_invite_num)
    CtTextView mInviteTitleLayout;

    @Bind(R.id.tv_reward_rule)
    CtTextView mRewardRule;

    @Bind(R.id.rv_invite_list)
    CTRecyclerView mCtRecyclerView;
    private SimpleRecyclerAdapter mAdapter;

    /**
     * The adapter is built over this list, and onProxyResult clears and refills the same list
     * instance rather than replacing it.
     */
    private ArrayList<InviteDetail> inviteFriendsList = new ArrayList<>();
    /**
     * The proxy reports responses back to this fragment's onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);

    private int num;
    private int money;

    /**
     * The keys num and money must match the keys read in onCreateView.
     */
    public static InviteDetailFragment newInstance(int inviteNum,int money) {
        InviteDetailFragment inviteDetailFragment = new InviteDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("num", inviteNum);
        bundle.putInt("money", money);
        inviteDetailFragment.setArguments(bundle);
        return inviteDetailFragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.user_invite_detail_title);
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_invite_friend_detail);
        // Without arguments, or with a missing key, the value stays 0; for example, the rule text
        // then shows an amount of 0.
        if (getArguments() != null) {
            num = getArguments().getInt("num",0);
            money = getArguments().getInt("money",0);
        }
        return view;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getView());
    }

    /**
     * Needs the views bound in initView. The loading indicator shown here is hidden by
     * onProxyResult.
     */
    @Override
    public void initData() {
        showLoading();
        UserApi.getInviteList(mApiProxy);
        // PluralFormatter chooses between the two string resources based on num.
        mInviteTitleLayout.setText(PluralFormatter.getInstance().format(num,R.string.user_invite_number_2,R.string.user_invite_number_1));
        mRewardRule.setText(getString(R.string.user_invite_rule,money));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppContextHolder.context, LinearLayoutManager.VERTICAL, false);
        mCtRecyclerView.setLayoutManager(mLayoutManager);
        mCtRecyclerView.applyDefaultSettings();
        // The adapter is given inviteFriendsList, which onProxyResult refills before calling
        // notifyDataSetChanged.
        mAdapter = new SimpleRecyclerAdapter<InviteDetail>(AppContextHolder.context, inviteFriendsList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_invite_detail;
            }

            @Override
            public void onNewViewHolder(SimpleViewHolder viewHolder, ViewGroup parent, int viewType) {
            }

            @Override
            public void bindData(SimpleViewHolder viewHolder, final int position, final InviteDetail data) {
                TextView tvNmae = (TextView) viewHolder.getView(R.id.tv_name);
                TextView tvState = (TextView) viewHolder.getView(R.id.tv_state);
                TextView tvReward = (TextView) viewHolder.getView(R.id.tv_reward);
                tvNmae.setText(data.getNick());
                tvState.setText(data.getEventName());
                // Each row shows the nick, the event name and the amount after a dollar sign; for
                // example, money 5 gives "$ 5".
                tvReward.setText("$ "+data.getMoney());

            }
        };
        mCtRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed();
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Results that arrive after the fragment is detached are ignored, so no views or toasts
        // are touched.
        if (isAdded()) {
            CtApiResponse response = (CtApiResponse) result.getData();
            // On a normal response, the list is replaced with the returned items, the rows
            // refresh, and an InviteEvent tells subscribers the invite data loaded. Otherwise, a
            // non-empty server message is shown as a toast.
            if (response.isResponseNormal()) {
                InviteList data = (InviteList) response.result;
                inviteFriendsList.clear();
                inviteFriendsList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                RxBus.getInstance().post(new InviteEvent());
            } else if (!TextUtils.isEmpty(response.msg)) {
                ToastUtils.showToast(response.msg);
            }
            // Runs for both outcomes, so the loading indicator from initData is hidden once a
            // result arrives.
            hideLoading();
        }
        return false;
    }

}
