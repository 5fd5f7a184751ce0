/*
 * Shows a two-column grid of categories fetched through HomeApi, and opens a category's URL
 * through the scheme router when it is tapped. onCreateView inflates the layout, binds the views,
 * builds the adapter over categoryList and only then starts the request. The fragment is its own
 * ApiProxy callback, so onProxyResult receives the response, refills categoryList in place and
 * refreshes the adapter. Both a success and an error response return the state layout to INIT.
 */
package com.tordetia.business.home.recommend;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.HomeApi;
import com.tordetia.business.home.recommend.model.Category;
import com.tordetia.business.home.recommend.model.HomeCardType;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.lab.app.BaseFragment;
import com.lab.component.list.CTRecyclerView;
import com.lab.component.list.simple.SimpleRecyclerAdapter;
import com.lab.component.list.simple.SimpleViewHolder;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.schemeurl.SchemeUrlManager;
import com.lab.schemeurl.params.UrlBuilder;
import com.lab.utils.ToastUtils;
import com.lab.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩乐 ， 分类页
 */
public class RecommendCategoryFragment extends BaseFragment implements IProxyCallback {

    @Bind(R.id.ct_recycler_view)
    CTRecyclerView mCTRecyclerView;

    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    private View mContentView;

    /**
     * The adapter is built around this same list object, which is why inflateList changes its
     * contents instead of replacing it.
     */
    private List<Category> categoryList = new ArrayList<>();

    /**
     * Passing this makes onProxyResult the receiver of every request sent through the proxy.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.ct_layout_category_list, container, false);
        // Binding must come before initView, which uses mCTRecyclerView.
        ButterKnife.bind(this, mContentView);

        initView();

        initListener();

        // The request is sent after initView, so mAdapter already exists when onProxyResult calls
        // inflateList.
        initData();

        return mContentView;
    }

    SimpleRecyclerAdapter<Category> mAdapter;

    private void initView() {
        // A span count of 2 lays the categories out two per row.
        GridLayoutManager mgr = new GridLayoutManager(getHostActivity(), 2);
        mCTRecyclerView.setLayoutManager(mgr);
        mAdapter = new SimpleRecyclerAdapter<Category>(getHostActivity(), categoryList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.ct_layout_category_item;
            }

            @Override
            public void onNewViewHolder(SimpleViewHolder viewHolder, ViewGroup parent, int viewType) {

            }

            @Override
            public void bindData(SimpleViewHolder holder, int position, final Category item) {
                ImageView imageView = (ImageView) holder.getView(R.id.category_logo);
                ImageLoaderUtils.displayPlaceholder(item.getImgUrl(), imageView, null);

                TextView titleView = (TextView) holder.getView(R.id.category_title);
                titleView.setText(item.getName());

                View contentLayout = holder.getView(R.id.content_layout);
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds the category name as title and the SUBJECT_SEARCH value as type to
                        // the item's own URL, then passes the result to SchemeUrlManager to
                        // handle.
                        UrlBuilder urlBuilder = new UrlBuilder(item.getUrl());
                        urlBuilder.addParam("title", item.getName());
                        urlBuilder.addParam("type", String.valueOf(HomeCardType.SUBJECT_SEARCH.value));
                        SchemeUrlManager.getInstance().handleUri(getHostActivity(), Uri.parse(urlBuilder.build()));
                    }
                });
            }
        };

        mCTRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {

    }

    private void initData() {
        HomeApi.getHotCates(mApiProxy);
    }

    private void inflateList(List<Category> list) {
        // Clearing first means each response fully replaces the earlier grid instead of appending
        // to it.
        categoryList.clear();
        categoryList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Results that arrive after the fragment is detached are ignored, so no views or host
        // activity are touched then.
        if (isAdded()) {
            CtApiResponse response = (CtApiResponse) result.getData();
            if (response.isResponseNormal()) {
                // A normal response whose result is not a List leaves both the grid and the state
                // layout as they were.
                if (response.result instanceof List) {
                    mStateLayout.changeState(StateLayout.State.INIT);
                    List<Category> tempList = (List<Category>) response.result;
                    inflateList(tempList);
                }
            } else {
                if (response != null && !TextUtils.isEmpty(response.msg)) {
                    ToastUtils.showToast(response.msg);
                }
                // Errors show the server message when one exists, then reset the state layout just
                // as success does.
                mStateLayout.changeState(StateLayout.State.INIT);
            }
        }
        // Returns false for every result.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs the generated binder's unbind, which nulls mCTRecyclerView and mStateLayout.
        ButterKnife.unbind(this);
    }
}
