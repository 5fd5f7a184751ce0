/*
 * Order detail screen with two ViewPager pages: the order itself and a chat with the other party.
 * initData registers for the order-status broadcast and requests the order. Every API call goes
 * through one ApiProxy, whose responses land in onProxyResult, which dispatches by result type.
 * The first loaded order picks a traveller or finder presenter and attaches the conversation
 * fragment. renderUi fills the detail page, and the jump methods carry out the actions it offers,
 * confirmed by dialog where needed. A normal response that is neither an order nor a reason list
 * broadcasts a status change, and the receiver then reloads the order.
 */
package com.tordetia.business.order.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.tordetia.apiservice.ApiRequests;
import com.tordetia.apiservice.OrderApi;
import com.tordetia.apiservice.model.ApiManager;
import com.tordetia.business.comment.CommentActivity;
import com.tordetia.business.order.OrderCreateActivity;
import com.tordetia.business.order.ReasonListInfo;
import com.tordetia.business.order.detail.orderstatus.BaseOrderFormPresent;
import com.tordetia.business.order.detail.ui.IFinderOrderDetailView;
import com.tordetia.business.order.detail.ui.ITravelerOrderDetailView;
import com.tordetia.business.order.detail.ui.model.SimpleServicePartRenderData;
import com.tordetia.business.order.detail.ui.present.FinderProxyPresent;
import com.tordetia.business.order.detail.ui.present.IProxyPresent;
import com.tordetia.business.order.detail.ui.present.TravelProxyPresent;
import com.tordetia.business.order.detail.ui.viewholder.CancelReasonPartViewHolder;
import com.tordetia.business.order.detail.ui.viewholder.OrderInfoPartViewHolder;
import com.tordetia.business.order.detail.ui.viewholder.PricePartViewHolder;
import com.tordetia.business.order.detail.ui.viewholder.SimpleServicePartViewHolder;
import com.tordetia.business.order.model.CancelReason;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.pay.PayOrderPageActivity;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.user.proxy.UserInfoProxy;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.component.choicedialog.MultiItem;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.jumper.ActivityJumper;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情: 第一页是订单 (按订单状态显示和操作), 第二页是与对方的会话
 */
public class OrderFormActivity extends CustomUiFragmentActivity
        implements ITravelerOrderDetailView, IFinderOrderDetailView, IProxyCallback {

    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_CONVERSATION = "conversation";
    /**
     * Broadcast action this screen sends after a status-changing response; every open instance's
     * receiver reloads its own order when it arrives.
     */
    private static final String ORDER_STATUS_CHANGED = "ct_order_status_changed";

    @Bind(R.id.ct_view_pager_indicator)
    SmartTabLayout mViewPagerIndicator;
    @Bind(R.id.ct_view_pager)
    ViewPager mViewPager;
    @Bind(R.id.ct_top_v)
    View mTopV;

    /**
     * Order id from the intent; all order API calls and the status broadcast use it.
     */
    private String mOid;
    private OrderItem mOrderItem;
    /**
     * Null until the first order arrives; requestPresentRender creates it once and reuses it on
     * later loads.
     */
    private IProxyPresent mProxyPresent;
    /**
     * One proxy with this activity as its callback, so every request, whether loading, cancelling
     * or confirming, answers in onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);

    /**
     * Both pages are inflated once in initView, and the pager adapter hands back the same views
     * each time it instantiates a position.
     */
    private View mDetailPage;
    private View mConversationPage;
    private TextView mStatusText;
    private View mBottomLayout;
    private TextView mBottomText;
    private TextView mBottomAction;
    private View mCancelReasonLayout;
    /**
     * Each part holder binds its views from the detail page in initView and then renders its slice
     * of the OrderMode.
     */
    private SimpleServicePartViewHolder mServicePart = new SimpleServicePartViewHolder();
    private OrderInfoPartViewHolder mOrderInfoPart = new OrderInfoPartViewHolder();
    private PricePartViewHolder mPricePart = new PricePartViewHolder();
    private CancelReasonPartViewHolder mCancelReasonPart = new CancelReasonPartViewHolder();

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores the intent's extras, so any status broadcast reloads this screen's own
            // order.
            loadOrder();
        }
    };

    public static Intent getStartOrderIntent(Context context, String oid) {
        return new Intent(context, OrderFormActivity.class).putExtra(KEY_ORDER_ID, oid);
    }

    public static Intent getStartConversationIntent(Context context, String oid) {
        // Same intent plus the flag that makes initView open the chat page first.
        return getStartOrderIntent(context, oid).putExtra(KEY_CONVERSATION, true);
    }

    public static void start(Context context, String oid) {
        ActivityJumper.startActivity(context, getStartOrderIntent(context, oid));
    }

    public static void startConversation(Context context, String oid) {
        ActivityJumper.startActivity(context, getStartConversationIntent(context, oid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set whatever the base class runs there.
        mOid = getIntent().getStringExtra(KEY_ORDER_ID);
        super.onCreate(savedInstanceState, R.layout.activity_order_form);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the pager as parent for its layout params but not attached; the adapter
        // adds the pages itself.
        mDetailPage = inflater.inflate(R.layout.order_form_detail, mViewPager, false);
        mConversationPage = inflater.inflate(R.layout.order_form_conversation, mViewPager, false);
        mStatusText = (TextView) mDetailPage.findViewById(R.id.order_status_text);
        mBottomLayout = mDetailPage.findViewById(R.id.order_bottom_layout);
        mBottomText = (TextView) mDetailPage.findViewById(R.id.order_bottom_text);
        mBottomAction = (TextView) mDetailPage.findViewById(R.id.order_bottom_action);
        mCancelReasonLayout = mDetailPage.findViewById(R.id.order_cancel_reason_layout);
        mServicePart.build(mDetailPage);
        mOrderInfoPart.build(mDetailPage);
        mPricePart.build(mDetailPage);
        mCancelReasonPart.build(mDetailPage);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed at two pages: 0 is the order detail and 1 is the conversation.
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity check is enough to
                // match a page to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = position == 0 ? mDetailPage : mConversationPage;
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view but keeps it in its field, so it is re-added with its state
                // when instantiated again.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.order_tab_detail : R.string.order_tab_chat);
            }
        });
        mViewPagerIndicator.setViewPager(mViewPager);
        // Opens on the chat page when the conversation flag is true, and on the detail page
        // otherwise.
        mViewPager.setCurrentItem(getIntent().getBooleanExtra(KEY_CONVERSATION, false) ? 1 : 0);
    }

    @Override
    public void initListener() {
        mBottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bottom views delegate to the presenter, which exists once the first order
                // has loaded.
                mProxyPresent.clickBottomText();
            }
        });
        mBottomAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProxyPresent.clickBottomAction();
            }
        });
    }

    @Override
    public void initData() {
        // Registered before the first request, so a status broadcast that arrives while loading
        // also triggers a reload.
        registerReceiver(mReceiver, new IntentFilter(ORDER_STATUS_CHANGED));
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initData; without it the destroyed activity would leak
        // its registered receiver.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void loadOrder() {
        // Shows the spinner; onProxyResult hides it for every response, error or not.
        showLoading();
        ApiRequests.requestOrder(mApiProxy, mOid);
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        CtApiResponse response = (CtApiResponse) result.getData();
        hideLoading();
        // An error response shows its message only when it is non-empty and leaves the page as it
        // was.
        if (!response.isResponseNormal()) {
            if (!TextUtils.isEmpty(response.msg)) {
                ToastUtils.showToast(response.msg);
            }
        } else if (response.result instanceof OrderItem) {
            requestPresentRender((OrderItem) response.result);
        } else if (response.result instanceof CancelReason) {
            showCancelReasons(((CancelReason) response.result).getReasonList());
        } else {
            // 订单状态已改变
            sendBroadcast(new Intent(ORDER_STATUS_CHANGED).putExtra("order_id_key", mOid));
        }
        return false;
    }

    @Override
    public void requestPresentRender(OrderItem orderItem) {
        mOrderItem = orderItem;
        // Only the first load picks the presenter and attaches the chat, so the role check and the
        // fragment commit happen once per screen.
        if (mProxyPresent == null) {
            mProxyPresent = UserInfoProxy.getInstance().isTraveller()
                    ? new TravelProxyPresent(this) : new FinderProxyPresent(this);
            ConversationFragment conversation = new ConversationFragment();
            conversation.setUri(Uri.parse("rong://" + getPackageName()).buildUpon().appendPath("conversation")
                    .appendPath(Conversation.ConversationType.DISCUSSION.getName().toLowerCase())
                    .appendQueryParameter("targetId", orderItem.getTargetId()).build());
            getSupportFragmentManager().beginTransaction().replace(R.id.order_conversation, conversation).commit();
        }
        // Every load, first or later, hands the fresh order to the presenter and renders again.
        mProxyPresent.changeOrderItem(orderItem);
        mProxyPresent.render();
    }

    @Override
    public void renderUi(OrderMode mode) {
        // The status text comes from mOrderItem, which requestPresentRender sets before rendering.
        mStatusText.setText(SimpleServicePartRenderData.getStatusText(mOrderItem));
        mServicePart.render(mode.getServicePart());
        mOrderInfoPart.render(mode.getOrderInfoPart());
        mPricePart.render(mode.getPricePart());
        // A null cancel-reason part hides its whole section; otherwise the section is shown and
        // rendered.
        mCancelReasonLayout.setVisibility(mode.getCancelReasonPart() == null ? View.GONE : View.VISIBLE);
        if (mode.getCancelReasonPart() != null) {
            mCancelReasonPart.render(mode.getCancelReasonPart());
        }

        // Style maps to visibility: NONE hides the bar, TEXT shows only the text, ACTION shows
        // only the action button, and BOTH shows both. For example, ACTION keeps the bar visible,
        // hides mBottomText and shows mBottomAction.
        BaseOrderFormPresent.BottomButtonStyle style = mProxyPresent.getBottomButtonStyle(mOrderItem);
        mBottomLayout.setVisibility(style == BaseOrderFormPresent.BottomButtonStyle.NONE ? View.GONE : View.VISIBLE);
        mBottomText.setVisibility(style == BaseOrderFormPresent.BottomButtonStyle.TEXT
                || style == BaseOrderFormPresent.BottomButtonStyle.BOTH ? View.VISIBLE : View.GONE);
        mBottomAction.setVisibility(style == BaseOrderFormPresent.BottomButtonStyle.ACTION
                || style == BaseOrderFormPresent.BottomButtonStyle.BOTH ? View.VISIBLE : View.GONE);
        // Both texts are set even on hidden views, so they are current if a later style shows
        // them.
        mBottomText.setText(mProxyPresent.getBottomText(mOrderItem));
        mBottomAction.setText(mProxyPresent.getBottomActionText(mOrderItem));
    }

    private void showCancelReasons(ArrayList<ReasonListInfo> reasons) {
        List<MultiItem> items = new ArrayList<>();
        // One dialog item per reason, in the order received, with the reason text as the item
        // title; an empty list gives a dialog with no items.
        for (ReasonListInfo reason : reasons) {
            items.add(new MultiItem(reason.getReason()));
        }
        ChoiceDialog dialog = ChoiceDialog.getInstance();
        dialog.setDialogTitle(getString(R.string.order_cancel_reason));
        dialog.setDialogMessageVisibility(false);
        dialog.setDialogMultiStyleSetting(items, new ChoiceDialog.DialogStyleMultiCallback() {
            @Override
            public boolean onMultiItemClick(MultiItem multiItem, int position) {
                // Sends the chosen reason's text to the server; a normal response with no order or
                // reasons then broadcasts the change and reloads the order.
                showLoading();
                OrderApi.cancelOrder(mApiProxy, mOid, multiItem.getItemTitle());
                return false;
            }
        });
        showDialogFragment(dialog);
    }

    /**
     * 确认后执行
     */
    private void confirmThen(int titleRes, final Runnable action) {
        // Shared yes/cancel confirmation: the action runs only on yes, after the spinner shows,
        // and cancel does nothing.
        ChoiceDialog dialog = ChoiceDialog.getInstance();
        dialog.setDialogTitle(getString(titleRes));
        dialog.setDialogMessageVisibility(false);
        dialog.setDialogCoupleStyleSetting(getString(R.string.operation_yes), getString(R.string.operation_cancel),
                new ChoiceDialog.DialogStyleCoupleCallback() {
                    @Override
                    public boolean onPositiveButtonClick() {
                        showLoading();
                        action.run();
                        return false;
                    }

                    @Override
                    public boolean onNegativeButtonClick() {
                        return false;
                    }
                });
        showDialogFragment(dialog);
    }

    @Override
    public void jumpCancelOrder(OrderItem orderItem) {
        // Only fetches the reasons; the dialog opens when the CancelReason response reaches
        // onProxyResult.
        showLoading();
        OrderApi.getCancelReason(mApiProxy);
    }

    @Override
    public void jumpConfirmOrder(OrderItem orderItem) {
        confirmThen(R.string.order_accept_confirm, new Runnable() {
            @Override
            public void run() {
                // Sends 1 to confirmOrder under the accept prompt.
                OrderApi.confirmOrder(mApiProxy, mOid, 1);
            }
        });
    }

    @Override
    public void jumpRefuseOrder(OrderItem orderItem) {
        confirmThen(R.string.order_decline_confirm, new Runnable() {
            @Override
            public void run() {
                // Same call as accept, but with 0 under the decline prompt.
                OrderApi.confirmOrder(mApiProxy, mOid, 0);
            }
        });
    }

    @Override
    public void jumpStartOrder(OrderItem orderItem) {
        confirmThen(R.string.order_start_confirm, new Runnable() {
            @Override
            public void run() {
                // BEGIN_ORDER and END_ORDER choose the progress step; the response returns through
                // onProxyResult like every other call.
                OrderApi.changeOrderProgress(mApiProxy, ApiManager.BEGIN_ORDER, mOid);
            }
        });
    }

    @Override
    public void jumpEndOrder(OrderItem orderItem) {
        confirmThen(R.string.order_end_confirm, new Runnable() {
            @Override
            public void run() {
                OrderApi.changeOrderProgress(mApiProxy, ApiManager.END_ORDER, mOid);
            }
        });
    }

    @Override
    public void jumpPayOrder(OrderItem orderItem) {
        // This and the next jumps leave the screen; the order here is reloaded only when a status
        // broadcast arrives.
        PayOrderPageActivity.startActivity(this, orderItem.getOid());
    }

    @Override
    public void jumpModifyOrder(OrderItem orderItem) {
        OrderCreateActivity.startModify(this, orderItem);
    }

    @Override
    public void jumpCommentOrder(OrderItem orderItem) {
        CommentActivity.start(this, orderItem.getOid());
    }

    /**
     * 集合地点在服务快照里
     */
    @Override
    public void jumpMapOrder(OrderItem orderItem) {
        ServiceDetailActivity.start(this, orderItem.getOid(), 1);
    }

    @Override
    public void jumpHelp(OrderItem orderItem) {
        WebViewProxy.getInstance().browseWeb(this, H5UrlMaker.getHelpUrl());
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        // The top bar shows a back icon on the left and the detail tab title in the middle;
        // pressing the left side finishes the screen.
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.order_tab_detail);
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }
}
