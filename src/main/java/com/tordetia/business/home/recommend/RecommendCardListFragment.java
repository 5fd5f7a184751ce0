/*
 * Fragment showing recommended home cards in a paged list with pull-to-refresh and loading of more
 * cards as the user scrolls. Requests go through one ApiProxy, and every reply lands in
 * onProxyResult. The field start is the shared paging offset: refreshList resets it to zero, run
 * sets it to the number of cards already held, and inflateList reads it to decide whether to
 * replace or append. run is passed to the auto-load scroll listener as its Runnable. The content
 * view is inflated once and reused, and the first load is posted to the view's queue.
 */
package com.tordetia.business.home.recommend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.TrackBusiness;
import com.tordetia.apiservice.HomeApi;
import com.tordetia.business.home.recommend.model.HomeCard;
import com.tordetia.business.home.recommend.model.ListResponse;
import com.tordetia.business.home.recommend.ui.CardItemHolderView;
import com.tordetia.business.track.TrackProxy;
import com.tordetia.component.autoload.AutoLoadScrollListener;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.tordetia.util.LoadingFooterHelper;
import com.lab.adapter.HolderViewAdapter;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.animation.SwingBottomInAnimationAdapter;
import com.lab.app.BaseFragment;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;
import com.lab.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendCardListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IProxyCallback, Runnable {


    private static final String TAG = "RecommendCardListFragment";

    @Bind(R.id.ct_list)
    ListView mListView;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    /**
     * Kept across onCreateView calls so the same inflated hierarchy is returned when the view is
     * recreated.
     */
    private View mContentView;

    /**
     * Offset for the next page request. With PAGE_SIZE 10 and 20 cards held, a load-more asks for
     * offset 20; a refresh asks for 0.
     */
    private int start;

    public static final int PAGE_SIZE = 10;

    private List<HomeCard> cardList = new ArrayList<>();

    private AutoLoadScrollListener autoLoadScrollListener = new AutoLoadScrollListener(this);

    private HolderViewAdapter adapter;

    private ApiProxy mApiProxy = new ApiProxy(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.recommend_card_list_view, container, false);
            ButterKnife.bind(this, mContentView);
            // The loading footer is added only on first inflation, so reusing the view does not
            // stack extra footers.
            View footerView = LoadingFooterHelper.addLoadingFooter(inflater, mListView);
            autoLoadScrollListener.setLoadingView(footerView);
        } else {
            // A reused view may still be attached to its old parent, and Android throws if a view
            // with a parent is added again, so it is detached first.
            ViewParent viewParent = mContentView.getParent();
            if (viewParent != null) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(mContentView);
            }
        }
        ButterKnife.bind(this, mContentView);

        initView();

        initListener();

        initData();

        return mContentView;
    }


    private void initView() {

        adapter = new HolderViewAdapter(getActivity(), cardList, CardItemHolderView.class);

        adapter.setHolderViewCallback(new HolderViewAdapter.HolderViewCallback() {
            @Override
            public void onHolderViewInvalidate(BaseHolderView holderView, int position) {
                if (holderView instanceof CardItemHolderView) {
                    CardItemHolderView cardItemHolderView = (CardItemHolderView) holderView;
                    // Each card gets a page number from the list length; with 25 cards, integer
                    // division by PAGE_SIZE gives 2.
                    cardItemHolderView.setPage(cardList.size() / PAGE_SIZE);
                    cardItemHolderView.setCurrentList(cardList);
                }
            }
        });

        // Rows animate in from the bottom after a 500 ms initial delay; the list displays the
        // wrapper, not the inner adapter.
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
        animationAdapter.setAbsListView(mListView);
        animationAdapter.setInitialDelayMillis(500);

        mListView.setAdapter(animationAdapter);
    }

    private void initListener() {
        mListView.setOnScrollListener(autoLoadScrollListener);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initData() {
        // Starts in the loading state, and a tap on the state layout in any state reruns the
        // initial load.
        mStateLayout.changeState(StateLayout.State.Loading);
        mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
            @Override
            public void onClick(StateLayout.State currentState) {
                refreshList(true);
            }
        });

        // Posted so the first request runs from the view's message queue instead of inside
        // onCreateView.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                refreshList(true);
            }
        });
    }


    private void inflateList(List<HomeCard> tempList, boolean hasMore) {
        // Only a non-empty first page replaces the list. An empty first page leaves the old cards
        // in place, and later pages are appended. hasMore then decides whether scrolling may
        // trigger another load.
        if (start == 0 && !ListUtils.isEmpty(tempList)) {
            cardList.clear();
        }
        cardList.addAll(tempList);
        adapter.notifyDataSetChanged();
        autoLoadScrollListener.setEnable(hasMore);
    }

    private void showRefreshing() {
        // Guarded because the bound field can be null, for example after the binder's unbind
        // clears it.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        showRefreshing();
        // A manual pull passes false, unlike the initial and retry loads, which pass true.
        refreshList(false);
    }

    private void refreshList(boolean isFirst) {
        start = 0;
        // Scroll loading stays off until a successful list reply lets inflateList set it from
        // hasMore.
        autoLoadScrollListener.setEnable(false);
        // isFirst is passed as the use-cache flag
        HomeApi.getHomeCardList(mApiProxy, isFirst, start, PAGE_SIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideRefreshing();
    }

    @Override
    public void run() {
        // Load-more step: it blocks further triggers, uses the current card count as the offset,
        // marks the listener as loading, and requests the next page with the flag off.
        autoLoadScrollListener.setEnable(false);
        start = cardList.size();
        autoLoadScrollListener.onLoadChanged(true);
        HomeApi.getHomeCardList(mApiProxy, false, start, PAGE_SIZE);
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Each reply stops the refresh spinner and clears the listener's loading mark, whether it
        // succeeded or not.
        hideRefreshing();
        CtApiResponse response = (CtApiResponse) result.getData();
        autoLoadScrollListener.onLoadChanged(false);
        // A response code of 0 means success. A null response or any other code shows the server
        // message as a toast when there is one and switches to the no-network state, even if cards
        // are already listed.
        if (response != null && response.code == 0) {
            if (response.result instanceof ListResponse) {
                mStateLayout.changeState(StateLayout.State.INIT);
                ListResponse<HomeCard> cardListResponse = (ListResponse<HomeCard>) response.result;
                inflateList(cardListResponse.getList(), cardListResponse.isMore());
                // Tracking receives the ids from this page only, together with a page count
                // computed from all cards now held.
                List<String> ids = new ArrayList<>();
                for (HomeCard card : cardListResponse.getList()){
                    ids.add(String.valueOf(card.getId()));
                }
                TrackProxy.getInstance().operationAction(TrackBusiness.Source.RECOMMEND, TrackBusiness.Action.REVIEW, String.valueOf(cardList.size() / PAGE_SIZE), "", ids);
            }
        } else {
            if (response != null && !TextUtils.isEmpty(response.msg)) {
                ToastUtils.showToast(response.msg);
            }
            mStateLayout.changeState(StateLayout.State.NoNetwork);
        }
        return false;
    }
}
