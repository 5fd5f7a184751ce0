/*
 * Shows a paged list of the user's bill transactions and opens a detail screen when one is tapped.
 * initData sends the first request through mApiProxy and wraps billDataList in an adapter; each
 * bill's type picks its icon, label, sign and colour, and its status picks the status text. Every
 * reply, whether from the first load, a pull-to-refresh or a load-more, arrives in onProxyResult,
 * which uses isRefresh to decide whether to replace billDataList or append to it. initView must
 * run before initData and initListener because both use the views it binds.
 */
package com.tordetia.business.bill;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.business.bill.model.BillData;
import com.tordetia.business.bill.model.Bills;
import com.tordetia.component.page.SimpleEmptyFragmentActivity;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.component.list.CTRecyclerView;
import com.lab.component.list.event.OnMoreListener;
import com.lab.component.list.simple.SimpleRecyclerAdapter;
import com.lab.component.list.simple.SimpleViewHolder;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.NumberUtils;
import com.lab.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/***
 * use to show bill transaction list
 */
public class TransactionFragment extends CustomUiFragment implements OnMoreListener, IProxyCallback {
    /**
     * Page size for every bill request.
     */
    public static final int DEFAULT_SIZE = 10;
    /**
     * Page number used for the first load and for refresh; nothing here changes it, so both
     * request offset 0 * 10 = 0.
     */
    private int index = 0;
    /**
     * True while the next reply should replace the list rather than extend it; onProxyResult
     * resets it to false after applying a page.
     */
    private boolean isRefresh = true;

    //--- data source ---
    private ApiProxy mApiProxy = new ApiProxy(this);
    /**
     * Backing list that the adapter reads and onProxyResult fills, so it must be changed in place
     * and followed by notifyDataSetChanged.
     */
    private ArrayList<BillData> billDataList = new ArrayList<>();

    /**
     * Bound in initView; null until then.
     */
    @Bind(R.id.ct_recycler_view)
    protected CTRecyclerView mCtRecyclerView;
    @Bind(R.id.ll_no_data_container)
    LinearLayout noDataContainer;

    private SimpleRecyclerAdapter mAdapter;

    /**
     * Arguments are attached as an empty bundle; no values are passed in.
     */
    public static TransactionFragment newInstance() {
        TransactionFragment fragment = new TransactionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returning false keeps the custom top bar shown, which onTopbarLeftPress relies on.
     */
    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        // Top bar with the back icon on the left and the transaction title in the middle.
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.middleText = getString(R.string.transaction);
        return customUiConfig;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState,
                R.layout.fragment_transaction);
        return ret;
    }

    @Override
    public void initView() {
        // Binds the annotated views before anything else touches mCtRecyclerView or
        // noDataContainer.
        ButterKnife.bind(this, getView());
        // Registers this fragment as the list's load-more listener with a count of 5; onMoreAsked
        // is the callback that follows.
        setupMoreLeftCount(5);
    }

    private void setupMoreLeftCount(int defaultSize) {
        mCtRecyclerView.setupMoreListener(this, defaultSize);
    }

    @Override
    public void initData() {
        // First page: offset 0, size 10; the blocking dialog stays up until onProxyResult hides
        // it.
        ApiRequests.getBills(mApiProxy, index * DEFAULT_SIZE, DEFAULT_SIZE);
        showNoCancelDialog();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppContextHolder.context, LinearLayoutManager.VERTICAL, false);
        mCtRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SimpleRecyclerAdapter<BillData>(AppContextHolder.context, billDataList) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.bill_item;
            }

            @Override
            public void onNewViewHolder(SimpleViewHolder viewHolder, ViewGroup parent, int viewType) {

            }

            @Override
            public void bindData(SimpleViewHolder holder, final int position, final BillData item) {
                // renderData is called on every bind, so each branch must set all views it
                // changes, since rows are reused.
                int type = item.getType();
                renderData(type, holder, item);

                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bd = new Bundle();
                        String billId = item.getBillId();
                        bd.putString("billId", billId);
                        // Bill types 1 and 2 open their detail screens with only the bill id,
                        // types 3 and 4 open the reward screen with amount, currency type,
                        // creation time as text and type, and any other type ignores the tap.
                        switch (item.getType()) {
                            case 1:
                                ScreenTracker.trackScreen("/insider/transactions/detail");
                                SimpleEmptyFragmentActivity.startFragmentActivity(getHostActivity(), BillDetailFragment.class, bd);
                                break;
                            case 2:
                                ScreenTracker.trackScreen("/insider/transactions/withdraw");
                                SimpleEmptyFragmentActivity.startFragmentActivity(getHostActivity(), CashDetailFragment.class, bd);
                                break;
                            case 3:
                            case 4:
                                int type = item.getType();
                                String money = item.getMoney();
                                String moneyType = item.getMoneyType();
                                // The creation time is passed as its decimal string, not
                                // formatted.
                                String time = Long.toString(item.getGmtCreated());
                                RewardFragment.startFragment(getHostActivity(), money, moneyType, time, type);
                                break;
                        }
                    }

                });
            }

        };

        mCtRecyclerView.setAdapter(mAdapter);

    }

    private void renderData(int type, SimpleViewHolder holder, BillData item) {
        CircleImageView avaImage = (CircleImageView) holder.getView(R.id.image);
        TextView billUser = (TextView) holder.getView(R.id.billUser);
        TextView cashPrice = (TextView) holder.getView(R.id.cashPrice);
        TextView status = (TextView) holder.getView(R.id.status);
        status.setText(formatStatus(item.getStatus()));
        TextView time = (TextView) holder.getView(R.id.time);
        time.setText(DateUtils.format(TimeStamp.of(item.getGmtCreated()), OutputTime.create(OutputTime.OutputType.Type_DAY)));
        // Status 3 means failed; it greys and strikes through withdrawals and greys penalties.
        boolean isFailed = false;
        if (item.getStatus() == 3) {
            isFailed = true;
        }
        // Reset to black on every bind so a recycled row from a failed withdrawal does not keep
        // its grey label; types 1, 3 and 4 rely on this.
        billUser.setTextColor(ResHelper.getColor2(R.color.ct_black));
        switch (type) {
            case 1:
                cashPrice.setTextColor(ResHelper.getColor2(R.color.orange_ff6855));
                ImageLoaderUtils.displayPlaceholder(item.getHeadPic(), avaImage, null);
                billUser.setText(item.getUserNick());
                // Incoming payment: currency, then "+" and the formatted price, e.g. currency c
                // and price p give "c +p".
                cashPrice.setText(item.getCashCurrency() + " +" + NumberUtils.formatPrice(item.getCashPrice()));
                break;
            case 2:
                cashPrice.setTextColor(ResHelper.getColor2(isFailed ? R.color.hint : R.color.apple_7ecc1e));
                billUser.setTextColor(ResHelper.getColor2(isFailed ? R.color.hint : R.color.ct_black));
                avaImage.setImageResource(R.drawable.withdrawal_icon);
                billUser.setText(R.string.withdraw);
                // Struck-through text over the whole amount, used only when the withdrawal failed;
                // otherwise the same text is set without the span.
                SpannableString mSpannableString = new SpannableString(item.getCashCurrency() + " -" + NumberUtils.formatPrice(item.getCashPrice()));
                mSpannableString.setSpan(new StrikethroughSpan(), 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (isFailed) {
                    cashPrice.setText(mSpannableString);
                } else {
                    cashPrice.setText(item.getCashCurrency() + " -" + NumberUtils.formatPrice(item.getCashPrice()));
                }
                break;
            case 3:
                cashPrice.setTextColor(ResHelper.getColor2(R.color.orange_ff6855));
                avaImage.setImageResource(R.drawable.reward);
                billUser.setText(R.string.transaction_attribute_type_reward);
                cashPrice.setText(item.getCashCurrency() + " +" + NumberUtils.formatPrice(item.getCashPrice()));
                break;
            case 4:
                // Penalty rows keep the default black label and show the amount with "-".
                avaImage.setImageResource(R.drawable.penalty_fee);
                billUser.setText(R.string.wallet_transaction_type_penalty);
                cashPrice.setTextColor(ResHelper.getColor2(isFailed ? R.color.hint : R.color.apple_7ecc1e));
                cashPrice.setText(item.getCashCurrency() + " -" + NumberUtils.formatPrice(item.getCashPrice()));
                break;
        }
    }

    /**
     * Maps status codes 0 to 3 to their strings; any other code returns null, which leaves the
     * status view empty.
     */
    private String formatStatus(int status) {
        String statusStr = null;
        switch (status) {
            case 0:
                statusStr = getString(R.string.wallet_transaction_state_received);
                break;
            case 1:
                statusStr = getString(R.string.wallet_transaction_state_processing);
                break;
            case 2:
                statusStr = getString(R.string.book_state_finished);
                break;
            case 3:
                statusStr = getString(R.string.wallet_transaction_state_failed);
                break;
        }
        return statusStr;
    }

    @Override
    public void initListener() {
        mCtRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the coming reply as a replacement and re-enables load-more, which an
                // earlier empty page may have switched off.
                isRefresh = true;
                mCtRecyclerView.setHasMore(true);
                ApiRequests.getBills(mApiProxy, index * DEFAULT_SIZE, DEFAULT_SIZE);
            }
        });
        // Shows the refresh spinner during the first load; onProxyResult turns it off on any reply
        // while the fragment is attached.
        mCtRecyclerView.setRefreshing(true);
    }


    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Replies that arrive after the fragment is detached are dropped without touching views.
        if (isAdded()) {
            CtApiResponse mCtApiResponse = (CtApiResponse) result.getData();
            mCtRecyclerView.setRefreshing(false);
            if (mCtApiResponse.isResponseNormal()) {
                if (mCtApiResponse.result instanceof Bills) {
                    Bills bills = (Bills) mCtApiResponse.result;
                    List<BillData> list = bills.getLists();
                    if (list != null) {
                        // a refresh replaces the list instead of appending to it
                        if (isRefresh) {
                            billDataList.clear();
                        }
                        // An empty page ends paging by turning load-more off, and nothing is
                        // appended.
                        if (list.size() == 0) {
                            mCtRecyclerView.setHasMore(false);
                        } else {
                            billDataList.addAll(list);
                        }
                        mAdapter.notifyDataSetChanged();
                        isRefresh = false;
                        // The empty view follows the list size after the merge, e.g. a refresh
                        // that returns no rows shows it.
                        noDataContainer.setVisibility(billDataList.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        noDataContainer.setVisibility(View.VISIBLE);
                    }
                    hideNoCancelDialog();
                }

            } else {
                hideNoCancelDialog();
                // On an error response the dialog is closed and the server message is shown; the
                // list is left unchanged.
                ToastUtils.showToast(getContext(), mCtApiResponse.msg, Toast.LENGTH_SHORT);
            }
        }
        return false;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, final int maxLastVisiblePosition) {
        mCtRecyclerView.showMoreProgress();
        // Asks for the page right after the rows already shown, e.g. with 20 rows loaded the
        // offset is 20 and size 10; isRefresh is false by then, so the reply is appended.
        ApiRequests.getBills(mApiProxy, overallItemsCount, DEFAULT_SIZE);
    }

    @Override
    public void onTopbarLeftPress() {
        // The left top-bar button acts as back.
        onBackPressed();
    }

}
