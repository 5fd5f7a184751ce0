/*
 * Shows the reviews for one service, whose id arrives as the "service_id" intent extra. The
 * apiProxy is built with this activity, so the review request made in initData is answered through
 * onProxyResult. That callback hides the loading indicator and then does one of three things: it
 * fills the list, shows the empty view, or toasts the server message.
 */
package com.tordetia.business.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.business.comment.ui.ReviewAdapter;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;

import java.util.List;

/**
 * 查看留言Activity
 *
 */
public class ViewReviewsActivity extends CustomUiFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, IProxyCallback {
    private static final String TAG = "ViewReviewsActivity";

    private String sid;
    private ListView mListView;

    /**
     * Passing this registers the activity as the callback that receives the request results.
     */
    private ApiProxy apiProxy = new ApiProxy(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without a non-empty id, no layout is set and the activity finishes at once, leaving sid
        // null.
        if(intent != null && !TextUtils.isEmpty(intent.getStringExtra("service_id"))){
            sid = intent.getStringExtra("service_id");
            super.onCreate(savedInstanceState, R.layout.ct_review_list);
        }else {
            super.onCreate(savedInstanceState);
            finish();
        }

    }

    @Override
    public void initView() {
        mListView = (ListView) findViewById(R.id.ct_list);
        // The loading indicator stays visible until onProxyResult hides it.
        showLoading();
    }

    @Override
    public void initData() {
        // Uses the sid captured in onCreate to request the list.
        ApiRequests.getReviewList(apiProxy, sid);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.review_attribute_number_all);
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        CtApiResponse response = (CtApiResponse) proxyResult.getData();
        boolean isHasMore = false;
        hideLoading();
        if(response.isResponseNormal()){
            // A result that is not a List changes nothing except hiding the loading indicator.
            if(response.result instanceof List){
                List<ReviewListItem> reviewList = (List<ReviewListItem>) response.result;
                if(reviewList != null && !reviewList.isEmpty()){
                    // Each successful response creates a fresh adapter, replacing any earlier one
                    // on the list.
                    ReviewAdapter adapter = new ReviewAdapter(this, R.layout.ct_review_item);
                    adapter.setData(reviewList);
                    mListView.setAdapter(adapter);
                    findViewById(R.id.empty_view).setVisibility(View.GONE);
                    // The return value is true only when at least one review arrived, for example
                    // a list of three items.
                    isHasMore = true;
                }else {
                    findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                }

            }
        }else {
            hideLoading();
            // An error with an empty message fails silently.
            if(!TextUtils.isEmpty(response.msg)){
                ToastUtils.showToast(response.msg);
            }
        }
        return isHasMore;
    }
}
