/*
 * Shows a scrollable, paged list of trips loaded from the serviceSearch API, with pull-to-refresh,
 * auto-loading of further pages, and a sort/filter condition panel. Each request goes through
 * mApiProxy, and every response comes back to onProxyResult, which dispatches on the API name.
 * refreshTripList loads the first page, and run() appends the next one. Both read mCurrentMode to
 * pick the keyword, sort and filter arguments. When a keyword search returns code 201 on the first
 * page, the fragment switches to INFLATE_MODE, adds a notice header and loads an unfiltered list
 * sorted by the like-descending sort.
 */
package com.tordetia.business.home.travel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.HomeApi;
import com.tordetia.apiservice.TrackBusiness;
import com.tordetia.business.home.favorite.TravelTrip;
import com.tordetia.business.home.favorite.ui.FavAnimation;
import com.tordetia.business.home.recommend.model.RecommendTravelTrip;
import com.tordetia.business.home.travel.model.FilterExp;
import com.tordetia.business.home.travel.model.SelectInfo;
import com.tordetia.business.home.travel.ui.ConditionViewHolder;
import com.tordetia.business.home.travel.ui.OnSortChangedListener;
import com.tordetia.business.home.travel.ui.TravelTripHolderView;
import com.tordetia.business.home.travel.ui.TravelTripListView;
import com.tordetia.business.home.trip.model.RecommendOutData;
import com.tordetia.business.track.TrackProxy;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.component.autoload.AutoLoadScrollListener;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.tordetia.util.LoadingFooterHelper;
import com.tordetia.util.input.PluralFormatter;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.HolderViewAdapter;
import com.lab.adapter.animation.SwingBottomInAnimationAdapter;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.image.process.ShareImageBuilder;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelTripListFragment extends CustomUiFragment implements SwipeRefreshLayout.OnRefreshListener, TravelTripListView, IProxyCallback, Runnable {
    /**
     * Number of items requested per call. Also used to derive the page number of a list position.
     */
    public static final int PAGE_SIZE = 10;
    //推荐模式
    public static final int RECOMMEND_MODE = 1;
    //搜索模式
    public static final int SEARCH_MODE = 2;
    //搜索结果紧填充模式
    public static final int INFLATE_MODE = 3;
    @Bind(R.id.ct_list)
    ListView mListView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    @Bind(R.id.background)
    ImageView backgroundImage;
    @Bind(R.id.condition_layout)
    View mConditionLayout;
    private SelectInfo selectInfo;

    private HolderViewAdapter adapter;
    /**
     * Created in the constructor with this fragment as callback, so every API result arrives in
     * onProxyResult.
     */
    private ApiProxy mApiProxy;
    private ConditionViewHolder mConditionViewHolder;
    private RecommendOutData mRecommendOutData;
    FavAnimation mFavAnimation;
    private boolean isFiltered = false;
    /**
     * Decides which arguments refreshTripList and run() send. handleEmptySearchResult can change
     * it to INFLATE_MODE, and the state-layout retry click resets it to initialMode.
     */
    private int mCurrentMode = RECOMMEND_MODE;
    private AutoLoadScrollListener autoLoadScrollListener;
    private List<TravelTrip> dataList = new ArrayList<>();
    /**
     * Offset of the page currently being requested. It is set before the request and read again in
     * inflateList and onProxyResult to tell a first page from an appended one.
     */
    private int start = 0;
    /**
     * The mode chosen from the arguments in onCreateView, restored when the user retries from the
     * state layout.
     */
    private int initialMode = RECOMMEND_MODE;
    /**
     * Header notice shown above the list in INFLATE_MODE. It is null until handleEmptySearchResult
     * first inflates it.
     */
    private View view;

    public static TravelTripListFragment newInstance(SelectInfo selectInfo) {
        TravelTripListFragment travelTripListFragment = new TravelTripListFragment();

        Bundle args = new Bundle();
        args.putSerializable("KEY_SELECT_INFO", selectInfo);
        travelTripListFragment.setArguments(args);
        return travelTripListFragment;
    }

    public TravelTripListFragment() {
        mApiProxy = new ApiProxy(this);
        mCurrentMode = RECOMMEND_MODE;
        // The listener gets this fragment as its Runnable, so run() is the load-more step it
        // triggers.
        autoLoadScrollListener = new AutoLoadScrollListener(this);
        initialMode = RECOMMEND_MODE;
    }

    public interface SelectCallback {
        public void onResultBack(SelectInfo selectInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            selectInfo = (SelectInfo) getArguments().getSerializable("KEY_SELECT_INFO");
            // Both keywords and city abbreviation empty means a plain recommendation list. Either
            // one being set means a search.
            if(TextUtils.isEmpty(selectInfo.getKeyWords())&&TextUtils.isEmpty(selectInfo.getCityAbbr())) {
                mCurrentMode = RECOMMEND_MODE;
                initialMode = RECOMMEND_MODE;
            }else{
                mCurrentMode = SEARCH_MODE;
                initialMode = SEARCH_MODE;
            }
        }
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.travel_trip_list);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFavAnimation != null) {
            mFavAnimation.detach();
            mFavAnimation = null;
        }
        // mConditionViewHolder is created in initView, which must have run before the view is
        // destroyed.
        mConditionViewHolder.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void initView() {

        initLikeAnimation();
        ButterKnife.bind(this, getView());

        hideRightButton();


        autoLoadScrollListener.setLoadingView(LoadingFooterHelper.addLoadingFooter(getHostActivity().getLayoutInflater(), mListView));
        setBottleLineVisibility(false);

        mConditionViewHolder = new ConditionViewHolder(mConditionLayout, this, selectInfo);
        // Kept hidden until a getSearchNaviParm response supplies a FilterExp in onProxyResult.
        mConditionLayout.setVisibility(View.GONE);
        mConditionViewHolder.setOnSortChangedListener(new OnSortChangedListener() {

            @Override
            public void onChanged(FilterExp.SortInfo sortInfo) {
                refreshTripList(sortInfo);
            }
        });

        adapter = new HolderViewAdapter(getActivity(), dataList, TravelTripHolderView.class);
        adapter.setHolderViewCallback(new HolderViewAdapter.HolderViewCallback() {
            @Override
            public void onHolderViewInvalidate(BaseHolderView holderView, int position) {
                if (holderView instanceof TravelTripHolderView) {
                    TravelTripHolderView cardItemHolderView = (TravelTripHolderView) holderView;
                    // Page index of the row, for example position 23 gives 23 / 10 = 2.
                    cardItemHolderView.setPage(position / PAGE_SIZE);
                    // The id list is rebuilt from the whole of dataList on every row invalidation,
                    // so each holder sees the ids of all loaded trips.
                    List<String> ids = new ArrayList<>();
                    for (TravelTrip travelTrip : dataList) {
                        ids.add(String.valueOf(travelTrip.getSid()));
                    }
                    cardItemHolderView.setCurrentList(ids);
                }
            }
        });

        SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
        swingBottomInAnimationAdapter.setAbsListView(mListView);
        // Delay in milliseconds before the swing-in animation of the rows starts.
        swingBottomInAnimationAdapter.setInitialDelayMillis(500);
        mListView.setAdapter(swingBottomInAnimationAdapter);
    }

    private void initLikeAnimation() {
        if (mFavAnimation == null) {
            mFavAnimation = new FavAnimation(getActivity().getWindow()) {
                @Override
                public int getTextResource() {
                    return R.string.fav_full_icon;
                }
            };
            mFavAnimation.attach();
        }
    }

    /**
     * 获取排序信息
     */
    private void getSortList() {
        // Requests sort options only for a first-page load that is not user-filtered and only
        // while the current FilterExp has no sort list.
        if (start == 0 && !isFiltered && selectInfo.getFilterExp().getSortListSize() == 0) {
            HomeApi.getSearchNaviParm(mApiProxy);
        }
    }

    @Override
    public void initData() {
        mStateLayout.changeState(StateLayout.State.Loading);
        refreshTripList(selectInfo.getFilterExp().getSelectSort());

        // Reports a page view of the service list with an empty extra value.
        TrackProxy.getInstance().reviewPage(TrackBusiness.Source.SERVICE_LIST, "");
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        mListView.setOnScrollListener(autoLoadScrollListener);
        mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
            @Override
            public void onClick(StateLayout.State state) {
                // Retry restores the starting mode, which leaves INFLATE_MODE if an empty search
                // had switched to it, then reloads the first page.
                changeLoadMode(initialMode);
                refreshTripList(selectInfo.getFilterExp().getSelectSort());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }



    private void inflateList(List<RecommendTravelTrip> tempList) {
        // A first page (start 0) replaces the list, and any later page is appended.
        if (start == 0) {
            dataList.clear();
        }
        dataList.addAll(tempList);
        adapter.notifyDataSetChanged();
        if (dataList.isEmpty()) {
            mStateLayout.changeState(StateLayout.State.Empty);
        } else {
            if (start == 0) {
                mListView.setSelection(0);
            }
            mStateLayout.changeState(StateLayout.State.INIT);
        }
        // Re-enables auto-loading, which run() disabled while its request was pending.
        autoLoadScrollListener.setEnable(true);
    }

    private void refreshTripList(FilterExp.SortInfo sortInfo) {
        // Every refresh restarts at offset 0. The response then clears dataList and scrolls back
        // to the top.
        start = 0;
        if (mCurrentMode == RECOMMEND_MODE) {
            // Recommend mode sends an empty keyword but passes selectInfo, so the selected filters
            // still apply.
            HomeApi.serviceSearch(mApiProxy, "", start, PAGE_SIZE, selectInfo.getFrom(), sortInfo.getSearchKey(), selectInfo);
        }else if(mCurrentMode == SEARCH_MODE) {
            // Screen tracking for filtered searches: a keyword search tracks the generic results
            // path, and otherwise a city search tracks a path containing the city abbreviation.
            if(!selectInfo.isEmpty()) {
                if(!TextUtils.isEmpty(selectInfo.getKeyWords())) {
                    ScreenTracker.trackScreen("/search/results/filtered");
                }else if(!TextUtils.isEmpty(selectInfo.getCityAbbr())) {
                    ScreenTracker.trackScreen("/%s/%s/filtered","TW",selectInfo.getCityAbbr());
                }
            }
            if(!TextUtils.isEmpty(selectInfo.getCityAbbr())) {
                ScreenTracker.trackScreen("/%s/%s/sort/%S","TW",selectInfo.getCityAbbr(),sortInfo.getSearchKey());
            }
            HomeApi.serviceSearch(mApiProxy, selectInfo.getKeyWords(), start, PAGE_SIZE, selectInfo.getFrom(), sortInfo.getSearchKey(), selectInfo);
        }else {
            // INFLATE_MODE sends no keyword and null instead of selectInfo, so the list is not
            // filtered.
            HomeApi.serviceSearch(mApiProxy, "", start, PAGE_SIZE, selectInfo.getFrom(), sortInfo.getSearchKey(), null);
        }
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        refreshTripList(selectInfo.getFilterExp().getSelectSort());

    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public void onTopbarRightPress() {
        // From now on, results show a count-based title and getSortList no longer asks for sort
        // options.
        isFiltered = true;
        mConditionViewHolder.leaveCurrentMode();
        refreshLayout.setRefreshing(true);
        refreshTripList(selectInfo.getFilterExp().getSelectSort());


    }

    private void getItemList(RecommendOutData data) {
        if (null != data) {
            selectInfo.facetList.addAll(data.getFacetList());
        }
    }

    @Override
    public void onTopbarLeftPress() {
        getHostActivity().finish();
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        customUiConfig.middleText = selectInfo.getTitle();
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.hideBottomLine = true;
        customUiConfig.rightText = getString(R.string.operation_ok_1);
        return customUiConfig;
    }

    public void setBottleLineVisibility(boolean flag) {
        // Only false has an effect, removing the top bar's bottom line. Passing true does nothing.
        if (!flag) {
            getHostActivity().removeView(R.id.bar_bottom_line);
        }
    }

    @Override
    public void run() {
        // Auto-loading stays off until inflateList runs for this response, so repeated scroll
        // triggers do not send overlapping requests.
        autoLoadScrollListener.setEnable(false);
        // The next page starts after the items already loaded, for example 20 loaded trips give
        // start 20.
        start = dataList.size();
        autoLoadScrollListener.onLoadChanged(true);
        if (mCurrentMode == RECOMMEND_MODE) {
            HomeApi.serviceSearch(mApiProxy, "", start, PAGE_SIZE, selectInfo.getFrom(), selectInfo.getFilterExp().getSelectSort().getSearchKey(), selectInfo);
        }else if( mCurrentMode == SEARCH_MODE){
            HomeApi.serviceSearch(mApiProxy, selectInfo.getKeyWords(), start, PAGE_SIZE, selectInfo.getFrom(), selectInfo.getFilterExp().getSelectSort().getSearchKey(), selectInfo);
        }else if (mCurrentMode == INFLATE_MODE) {
            // Matches the arguments handleEmptySearchResult used for the first page:
            // like-descending sort and no filters.
            HomeApi.serviceSearch(mApiProxy, "", start, PAGE_SIZE, selectInfo.getFrom(), selectInfo.getFilterExp().getLikeDescSort().getSearchKey(), null);
        }
    }

    private void restoreSortPosition(String searchKey) {
        FilterExp filterExp = selectInfo.getFilterExp();
        // Walks from the last sort entry down, setting each as selected until its search key
        // matches. For example, with three entries and the key at index 1, positions 2 and then 1
        // are set. With no match, position 0 stays selected.
        for (int i = filterExp.getSortListSize() - 1; i >= 0; i--) {
            filterExp.setSelectSortPosition(i);
            if (TextUtils.equals(filterExp.getSelectSort().getSearchKey(), searchKey)) {
                return;
            }
        }
    }

    /**
     * 模式切换处理
     * @param mode
     */
    private void changeLoadMode(int mode) {
        mCurrentMode = mode;
    }

    /**
     * EmptyView下的提示头处理
     */
    private void handleHeadView() {
        // Outside INFLATE_MODE, the notice header is removed and pull-to-refresh is allowed.
        // INFLATE_MODE disables pull-to-refresh.
        if(mCurrentMode != INFLATE_MODE) {
            mListView.removeHeaderView(view);
            refreshLayout.setEnabled(true);
        }else{
            refreshLayout.setEnabled(false);
        }
    }

    /**
     * 处理空搜索结果
     */
    private void handleEmptySearchResult() {
        // Only an unfiltered keyword search falls back to the like-sorted list. Every other empty
        // first page shows the Empty state.
        if (mCurrentMode == SEARCH_MODE && !TextUtils.isEmpty(selectInfo.getKeyWords()) && selectInfo.isEmpty()) {
            mStateLayout.changeState(StateLayout.State.INIT);


            view = getLayoutInflater(null).inflate(R.layout.headview_trip_list,null);
            IconTextView btnClose = (IconTextView) view.findViewById(R.id.close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListView.removeHeaderView(view);
                }
            });
            mListView.addHeaderView(view);
            changeLoadMode( INFLATE_MODE);
            // Reloads from offset 0 in INFLATE_MODE. The branch in refreshTripList sends no
            // keyword and no filters.
            refreshTripList(selectInfo.getFilterExp().getLikeDescSort());
        } else {
            mStateLayout.changeState(StateLayout.State.Empty);
        }
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Results arriving after the fragment is detached are ignored.
        if (isAdded()) {
            CtApiResponse response = (CtApiResponse) result.getData();
            // Any response ends the pull-to-refresh spinner, whichever API it belongs to.
            refreshLayout.setRefreshing(false);

            if ("serviceSearch".equals(response.getApiName())) {
                handleHeadView();
                // Hides the loading footer shown by run().
                autoLoadScrollListener.onLoadChanged(false);
                if (response.isResponseNormal()) {
                    if (response.result instanceof RecommendOutData) {
                        mRecommendOutData = (RecommendOutData) response.result;
                        List<RecommendTravelTrip> list = mRecommendOutData.getLists();

                        inflateList(list);
                        // Facets from each page are added to selectInfo for the condition panel.
                        selectInfo.addFacetList(mRecommendOutData.getFacetList());
                        getSortList();
                        if (isFiltered) {
                            // After a filter has been applied, the title shows the total hit
                            // count, using the singular or plural string.
                            mTopbarMiddleArea.setText(PluralFormatter.getInstance().format(Integer.valueOf(mRecommendOutData.getViewTotal()), R.string.trip_list_title_one , R.string.trip_list_title_more));
                        } else {
                            mTopbarMiddleArea.setText(selectInfo.getTitle());
                        }
                    }
                } else {

                    // On any error the notice header is removed first, so it cannot stay above a
                    // failed list.
                    mListView.removeHeaderView(view);
                    // Errors on appended pages are silent and keep the items already shown. Only a
                    // failed first page changes the state layout.
                    if (start == 0) {
                        // Code 201 is treated as an empty search result rather than a network
                        // failure.
                        if(response !=null &&response.code == 201) {
                            handleEmptySearchResult();
                        }else{
                            ToastUtils.showToast(response.msg);
                            mStateLayout.changeState(StateLayout.State.NoNetwork);
                        }
                        mTopbarMiddleArea.setText(selectInfo.getTitle());
                    }
                }
            } else if ("getSearchNaviParm".equals(response.getApiName())) {
                if (response.isResponseNormal()) {
                    if (response.result instanceof FilterExp) {
                        // Remembers the currently selected sort key before the FilterExp is
                        // replaced, so the same sort can be selected again in the new list.
                        String selectedKey = selectInfo.getFilterExp().getSelectSort().getSearchKey();
                        selectInfo.setFilterExp((FilterExp) response.result);
                        if (selectInfo.getFilterExp().getSortListSize() > 0) {
                            restoreSortPosition(selectedKey);
                        }
                        mConditionLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showToast(response.msg);
                }
            }
        }
        // Always returns false, whatever the API or outcome.
        return false;
    }

    /**
     * 模糊化背景
     */
    @Override
    public void showBlurBackground() {
        // Builds the blurred snapshot only when the background is hidden, so repeated calls do not
        // create a new bitmap each time.
        if (getView() != null&&backgroundImage.getVisibility() == View.GONE) {
            final Bitmap bitmap = ShareImageBuilder.createBlurBitmap(getView());
            backgroundImage.setImageBitmap(bitmap);
            backgroundImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBlurBackground() {
        if(backgroundImage.getVisibility() == View.VISIBLE) {
            backgroundImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRightButton() {
        if(mTopbarRightArea.getVisibility()!=View.VISIBLE){
            mTopbarRightArea.setVisibility(View.VISIBLE);
            mTopbarRightArea.setText(R.string.operation_ok_1);
        }
    }

    @Override
    public void hideRightButton() {
        if (mTopbarRightArea.getVisibility() != View.GONE) {
            mTopbarRightArea.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are handled entirely by the condition panel, which decides whether the
        // event is consumed.
        return mConditionViewHolder.backPress();
    }
}
