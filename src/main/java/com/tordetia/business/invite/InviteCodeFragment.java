/*
 * Shows the signed-in user's invite count, affiliate code and reward rule, and lets them share an
 * invite image. initData starts a fetch through an ApiProxy, and the result comes back to
 * onProxyResult, which fills the bound views and stores the count, money and affiliate id. An
 * RxBus subscription repeats the fetch whenever an InviteEvent is posted, and onDestroy releases
 * it. Tapping the invite area renders an offscreen layout to a cached JPEG and opens a share
 * dialog. The top bar's right button opens a detail page with the last fetched count and money.
 */
package com.tordetia.business.invite;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.invite.model.InviteInfo;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.share.model.ServiceShareObject;
import com.tordetia.business.share.ui.ShareDialogFragment;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.component.item.CtTextView;
import com.tordetia.service.R;
import com.tordetia.util.input.PluralFormatter;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.image.process.ShareImageBuilder;
import com.lab.jumper.FragmentReplacer;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.rx.bus.RxBus;
import com.lab.utils.ScreenUtils;
import com.lab.utils.ToastUtils;

import java.io.File;

import rx.Subscription;
import rx.functions.Action1;

public class InviteCodeFragment extends CustomUiFragment implements IProxyCallback  {

    @Bind(R.id.tv_invite_num)
    CtTextView mInviteNumLayout;

    @Bind(R.id.tv_promotion_code)
    CtTextView mProCodeLayout;

    @Bind(R.id.tv_friends)
    CtTextView mFriends;

    @Bind(R.id.tv_invite_desc_num)
    CtTextView mInviteDesc;

    @Bind(R.id.desc)
    CtTextView mDesc;

    @Bind(R.id.tv_reward_desc)
    CtTextView mRewardDesc;

    /**
     * The fragment is the proxy's callback, so each response to a request made through this proxy
     * is delivered to onProxyResult.
     */
    private ApiProxy mApiProxy=new ApiProxy(this);

    private String nick;

    /**
     * These three fields are set only from a normal InviteInfo response. Until then they hold 0, 0
     * and null, and those are the values the share link and detail page receive.
     */
    private int inviteNum;
    private int money ;
    private String affiliateId;


    /**
     * Kept so that a tap while the dialog is already showing does not open a second one.
     */
    private ShareDialogFragment shareDialogFragment;

    /**
     * Held so that a repeated initData replaces the listener instead of adding another, and so
     * onDestroy can release it.
     */
    private Subscription mInviteSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_invite_code_page);
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.middleText = getString(R.string.user_invite_detail_title);
        config.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.leftText = getString(R.string.back_icon);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        config.rightText = getString(R.string.operation_view_detail);

        return config;
    }

    @Override

    public void initData() {
        // The loading indicator is hidden in onProxyResult on both the success and error paths.
        showLoading();
        UserApi.getInviteInfo(mApiProxy);
        if (isAdded()) {
            // Dropping the old subscription first leaves exactly one listener, so a single
            // InviteEvent triggers one refetch rather than several.
            if (mInviteSubscription != null) {
                mInviteSubscription.unsubscribe();
            }
            mInviteSubscription = RxBus.getInstance().toObservable().subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // The bus carries other event types, and they are ignored here.
                    if (o instanceof InviteEvent) {
                        showLoading();
                        UserApi.getInviteInfo(mApiProxy);
                    }
                }
            });
        }

        nick = LoginInstance.getInstance().getUserInfo().getNick();
    }

    @OnClick(R.id.fl_invite_layout)
    public void invite(){
        // The image is rendered and saved on every tap, before the showing check below.
        File file = screenShot();
        String filePath = file.getAbsolutePath();
        String title = getString(R.string.user_invite_share_title, nick);
        String content = getString(R.string.user_invite_share_content,nick);
        ServiceShareObject shareObject = ServiceShareObject.newInstance("1", title, filePath, content,
                H5UrlMaker.getInsiderInviteShare(affiliateId, Uri.encode(nick)));
        if (shareDialogFragment != null && shareDialogFragment.isShowing()) {
            return;
        }
        shareDialogFragment = ShareDialogFragment.newInstance(shareObject, 3,
                ShareImageBuilder.build(getHostActivity()));
        showDialogFragment(shareDialogFragment);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getView());
    }

    @Override
    public void onTopbarLeftPress() {
        getHostActivity().finish();
    }

    @Override
    public void onTopbarRightPress() {
        InviteDetailFragment inviteDetailFragment = InviteDetailFragment.newInstance(inviteNum,money);
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container, inviteDetailFragment, InviteDetailFragment.class.getName(), true);
    }

    /**
     * Inflates the share layout with no parent and puts the nick into its sign-up text. It then
     * lays the view out at 500 by 400 dp converted to pixels, draws it to a bitmap and saves it
     * under the fixed name shareshot.jpg in the app cache directory.
     */
    private File screenShot() {
        View shareShotView = getHostActivity().getLayoutInflater().inflate(R.layout.invite_share_view, null);
        TextView tv = (TextView) shareShotView.findViewById(R.id.tv_share_invite);
        tv.setText(getString(R.string.user_invite_share_signup,nick));
        ShareImageBuilder.layoutView(shareShotView, ScreenUtils.dpToPx(500.0F), ScreenUtils.dpToPx(400.0F));
        Bitmap b = ShareImageBuilder.viewToBitmap(shareShotView);
        File file = ShareImageBuilder.saveBitmap(getHostActivity().getCacheDir().getAbsolutePath(), b, "shareshot.jpg");
        return file;
    }


    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Once detached, the response is dropped without touching views, and the loading indicator
        // is not hidden.
        if (!isAdded()) {
            return false;
        }
        // Assumes every result from this proxy carries a CtApiResponse.
        CtApiResponse response = (CtApiResponse) result.getData();
        if (response.isResponseNormal()) {
            if(response.result instanceof InviteInfo) {
                InviteInfo inviteInfo = (InviteInfo) response.result;
                inviteNum = inviteInfo.getInviteNum();
                affiliateId = inviteInfo.getAffiliateId();
                money = inviteInfo.getMoney();
                // With zero invites, the description replaces the count views. INVISIBLE keeps
                // their layout space, while GONE removes the detail button, since there is nothing
                // to list.
                if(inviteNum == 0) {
                    mDesc.setVisibility(View.VISIBLE);
                    mInviteDesc.setVisibility(View.INVISIBLE);
                    mInviteNumLayout.setVisibility(View.INVISIBLE);
                    mFriends.setVisibility(View.INVISIBLE);
                    mTopbarRightArea.setVisibility(View.GONE);
                }else{
                    mDesc.setVisibility(View.GONE);
                    mInviteDesc.setVisibility(View.VISIBLE);
                    mInviteDesc.setText(getString(R.string.user_invite_number_3));
                    mInviteNumLayout.setVisibility(View.VISIBLE);
                    mInviteNumLayout.setText(String.valueOf(inviteNum));
                    mFriends.setVisibility(View.VISIBLE);
                    // Picks one of two string resources depending on inviteNum, so the word after
                    // the number agrees with the count.
                    mFriends.setText(PluralFormatter.getInstance().format(inviteNum,R.string.user_invite_number_5,R.string.user_invite_number_4));
                }
                // The code and reward rule are set in both branches, including when the count is
                // zero.
                mProCodeLayout.setText(affiliateId);
                mRewardDesc.setText(getString(R.string.user_invite_rule,money));
            }
        }else if(!TextUtils.isEmpty(response.msg)){
            ToastUtils.showToast(getHostActivity(), response.msg, 0);
        }
        hideLoading();
        // Returns false on every path.
        return false;
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy so the bus cannot call back into a destroyed fragment
        // and start another fetch.
        if (mInviteSubscription != null) {
            mInviteSubscription.unsubscribe();
            mInviteSubscription = null;
        }
        super.onDestroy();
    }
}
