/*
 * Shows a search screen with two ways to open the trip list: typing a keyword and confirming it
 * from the keyboard, or tapping a destination tag from hot-destination groups fetched over the
 * network. On creation the activity logs the page view, requests the hot destinations through
 * mApiProxy, and wires up the search box and the list. The reply arrives in onProxyResult, which
 * hands the groups to the adapter. Both entry paths meet in requestSearch, which builds the intent
 * for TravelTripListActivity.
 */
package com.tordetia.business.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.HotWordApi;
import com.tordetia.apiservice.TrackBusiness;
import com.tordetia.business.home.travel.TravelTripListActivity;
import com.tordetia.business.home.travel.model.Destination;
import com.tordetia.business.home.travel.model.PopupFilterItem;
import com.tordetia.business.search.model.HotSearch;
import com.tordetia.business.track.TrackProxy;
import com.tordetia.component.flowlayout.TagView;
import com.tordetia.service.R;
import com.tordetia.util.FlowLayout;
import com.lab.app.BaseActivity;
import com.lab.component.list.CTRecyclerView;
import com.lab.component.list.simple.SimpleRecyclerAdapter;
import com.lab.component.list.simple.SimpleViewHolder;
import com.lab.jumper.ActivityJumper;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;
import com.lab.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements IProxyCallback {

    /**
     * Last trimmed query from requestSearch; it is overwritten on each attempt, including empty
     * ones.
     */
    private String mQuery;
    private FlowLayout mFlowLayout;

    @Bind(R.id.search_box)
    protected EditText searchBox;
    @Bind(R.id.ct_recycler_view)
    CTRecyclerView mCtRecyclerView;


    private SimpleRecyclerAdapter mAdapter;
    /**
     * Initial, empty backing list given to the adapter; fetched groups reach the adapter through
     * setDataList rather than by being added here.
     */
    private List<Destination> destinationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_search_view);
        ButterKnife.bind(this);

        TrackProxy.getInstance().reviewPage(TrackBusiness.Source.HOT_SEARCH, "");

        mApiProxy = new ApiProxy(this);
        mFlowLayout = new FlowLayout(this);
        requestHotWords();
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event means the soft keyboard sent the action. For a hardware key only
                // the key-up passes, so one Enter press starts a single search instead of two.
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    // Any of these actions counts as a submit, so keyboards labelled Done, Search,
                    // Go, Next or with no label all start a search.
                    if (actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                            || actionId == EditorInfo.IME_ACTION_NEXT
                            || actionId == EditorInfo.IME_ACTION_GO) {
                        TrackProxy.getInstance().searchWords(TrackBusiness.Source.HOT_SEARCH, searchBox.getText().toString(), "");
                        requestSearch(searchBox.getText(), searchBox.getText().toString(), false);
                    }
                }
                // Returning true for every action, matched or not, consumes it, so the keyboard's
                // default handling, such as moving focus on Next, does not run.
                return true;
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mCtRecyclerView.setLayoutManager(mLayoutManager);
        // Each row is one Destination group: a category title above a flow of tappable tags.
        mAdapter = new SimpleRecyclerAdapter<Destination>(this, destinationList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.ct_layout_filter_item;
            }

            @Override
            public void onNewViewHolder(SimpleViewHolder viewHolder, ViewGroup parent, int viewType) {

            }

            @Override
            public void bindData(SimpleViewHolder holder, int position, Destination item) {
                final FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flow_layout);
                TextView categoryText = (TextView) holder.getView(R.id.tv_category);
                categoryText.setText(item.getCategoryTitle());

                // Rows are recycled, so tags from the previously bound group must be cleared
                // before this group's tags are added.
                flowLayout.removeAllViews();
                flowLayout.setMaxCountinLine(3);

                flowLayout.setHorizontalSpacing(ScreenUtils.dpToPx(20));

                List<Destination.Value> filterItemList = item.getList();
                for (int i = 0; i < filterItemList.size(); i++) {
                    final PopupFilterItem popupFilterItem = filterItemList.get(i);
                    // Hidden items get no tag, so a group whose items all have isShow false shows
                    // only its title.
                    if (popupFilterItem.isShow()) {
                        TagView tagView = new TagView(SearchActivity.this, popupFilterItem.getKey());
                        tagView.setBackgroundResource(R.drawable.select_white_corner);
                        tagView.setTextColor(getResources().getColorStateList(R.color.ct_white_qiaomai));
                        tagView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tag searches by city. Its value becomes the cityAbbr extra,
                                // and its key, the visible label, becomes the title.
                                requestSearch(popupFilterItem.getValue(), popupFilterItem.getKey(), true);
                            }
                        });
                        flowLayout.addView(tagView);
                    }
                }
            }
        };
        mCtRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.cancel_action)
    public void cancelSearch() {
        finish();
    }


    /**
     * Opens the trip list for a query. The text is trimmed first, and if nothing remains, nothing
     * opens. city selects the extras: true puts the query under cityAbbr with from "app_card", and
     * false puts it under keyWord with from "search". For typed input "  Rome " the query is
     * "Rome", but the title keeps the untrimmed "  Rome ".
     */
    private void requestSearch(CharSequence charSequence, String title, boolean city) {
        mQuery = charSequence.toString().trim();
        if (!TextUtils.isEmpty(mQuery)) {
            Intent intent = new Intent(SearchActivity.this, TravelTripListActivity.class);
            if (city) {
                intent.putExtra("cityAbbr", mQuery);
                intent.putExtra("from", "app_card");
            } else {
                intent.putExtra("keyWord", mQuery);
                intent.putExtra("from", "search");
            }
            intent.putExtra("title", title);
            ActivityJumper.startActivity(SearchActivity.this, intent);
        }
    }

    private void requestHotWords() {
        HotWordApi.fetchHotDestinations(mApiProxy);
    }

    /**
     * Created in onCreate before requestHotWords uses it; its results come back to this activity
     * through onProxyResult.
     */
    private ApiProxy mApiProxy;

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        CtApiResponse baseResponse = (CtApiResponse) proxyResult.getData();
        if (baseResponse != null && baseResponse.isResponseNormal()) {
            if (baseResponse.result instanceof HotSearch) {
                HotSearch hotSearch = (HotSearch) baseResponse.result;
                List<Destination> destinationList = hotSearch.getDestExp();
                inflateList(destinationList);
            }
        } else if (baseResponse != null && !TextUtils.isEmpty(baseResponse.msg)) {
            ToastUtils.showToast(baseResponse.msg);
        }
        return false;
    }

    /**
     * Replaces the adapter's rows with the fetched groups.
     */
    private void inflateList(List<Destination> tempList) {
        mAdapter.setDataList(tempList);
    }
}
