/*
 * A filter screen that shows the groups of search navigation parameters as a list of lists. Its
 * arguments give it the current SelectInfo and, optionally, a source URI whose "type" parameter is
 * parsed into an int. initData requests the parameters through HomeApi, and onProxyResult passes
 * the matching response to inflateList. inflateList rebuilds the list shared with the RecyclerView
 * adapter, hides values outside the facet's valid keys and pre-checks values selected before. On
 * the right top-bar press, the checked rows are copied back into the value objects, stored in
 * SelectInfo, handed to the callback, and the screen closes.
 */
package com.tordetia.business.home.travel;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.HomeApi;
import com.tordetia.business.home.recommend.model.HomeCardType;
import com.tordetia.business.home.travel.model.FilterExp;
import com.tordetia.business.home.travel.model.FilterInfo;
import com.tordetia.business.home.travel.model.SelectInfo;
import com.tordetia.business.home.travel.ui.FilterAdapter;
import com.tordetia.business.home.travel.ui.FilterInfoViewHolder;
import com.tordetia.business.home.trip.model.Facet;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.logtrack.LogTrack;
import com.lab.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelTripListSelectFragment extends CustomUiFragment implements IProxyCallback {
    @Bind(android.R.id.list)
    RecyclerView mRecyclerView;

    private List<FilterInfo> mFilterInfoList = new ArrayList<FilterInfo>();
    private ApiProxy mApiProxy = new ApiProxy(this);

    /**
     * Receives the updated SelectInfo on confirm. When it is null, confirming only closes the
     * screen.
     */
    public TravelTripListFragment.SelectCallback mSelectCallback;

    public void setSelectCallback(TravelTripListFragment.SelectCallback selectCallback) {
        this.mSelectCallback = selectCallback;
    }
    private SelectInfo selectInfo;
    private String searchTag;
    /**
     * Stays 0 when there are no arguments or the URI parameter cannot be parsed, and is set to -1
     * when no URI is given.
     */
    private int type;

    /**
     * Only selectInfo is put in the arguments here, so with these arguments alone searchTag is
     * null and the empty URI makes type -1.
     */
    public static TravelTripListSelectFragment newInstance(SelectInfo selectInfo) {
        TravelTripListSelectFragment fragment = new TravelTripListSelectFragment();
        Bundle args = new Bundle();
        args.putSerializable("selectInfo", selectInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(
                inflater, container, savedInstanceState, R.layout.fragment_trip_category_filter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if(getArguments() != null) {
            searchTag = getArguments().getString("SearchActivity");
            selectInfo = (SelectInfo) getArguments().getSerializable("selectInfo");
            String uri = getArguments().getString("SOURCE_URI_KEY");
            if(!TextUtils.isEmpty(uri)) {
                Uri mUri = Uri.parse(uri);
                // For a URI ending in "?type=5" this gives 5. A missing parameter gives null, so
                // Integer.valueOf throws, the error is logged and type keeps its earlier value.
                String type = mUri.getQueryParameter("type");
                try {
                    this.type = Integer.valueOf(type);
                } catch (Exception e) {
                    LogTrack.logErrorWithThrowable("TravelTripListSelectFragment" + "NumberFormatException ",e);
                }
            }else{
                type = -1;
                LogTrack.logDebugWithTag("TravelTripListSelectFragment","type is not found ");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,getView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given the same list instance, so the clear and add calls in inflateList
        // are what it displays after a notify.
        mRecyclerView.setAdapter(new FilterAdapter(mFilterInfoList));


    }

    @Override
    public void initData() {
        // The reply arrives in onProxyResult, because mApiProxy was built with this fragment as
        // its callback.
        HomeApi.getSearchNaviParm(mApiProxy);
    }

    private SelectInfo bindModel(){
       return selectInfo;
    }

    @Override
    public void onTopbarLeftPress() {
        getHostActivity().onBackPressed();
    }

    @Override
    public void onTopbarRightPress() {
        // Checked states must be written into the value objects before the list is stored in
        // SelectInfo, or the previous selection would be sent back.
        bindFilterInfo();
        this.selectInfo.setFilterInfoList(mFilterInfoList);
        if(mSelectCallback != null){
            SelectInfo selectInfo = bindModel();
            if(selectInfo != null) {
                mSelectCallback.onResultBack(selectInfo);
            }
        }
        // Closes the screen whether or not a callback was set.
        getHostActivity().onBackPressed();
    }

    private void bindFilterInfo() {
        // findViewHolderForAdapterPosition returns null for rows not currently laid out, so the
        // instanceof test skips them and their values keep their earlier selected flags.
        int count = mRecyclerView.getAdapter().getItemCount();
        for(int i=0;i< count;i++){
            FilterInfo filterInfo = mFilterInfoList.get(i);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
            if(viewHolder instanceof FilterInfoViewHolder) {
                FilterInfoViewHolder filterInfoViewHolder = (FilterInfoViewHolder) viewHolder;
                ListView listView = filterInfoViewHolder.mFilterListView;
                int itemCount = listView.getAdapter().getCount();
                for(int j = 0 ; j<itemCount;j++){
                    boolean isSelected = listView.isItemChecked(j);
                    filterInfo.getValues().get(j).setSelected(isSelected);
                }
            }
        }
    }


    /**
     * Gathers the selected values from every group of the previous SelectInfo, then refills
     * mFilterInfoList from the fresh response. Matching uses List.contains, that is
     * ValueInfo.equals.
     */
    private void inflateList(List<FilterInfo> result) {
        List<FilterInfo> filterInfoListPre = selectInfo.getFilterInfoList();
        List<FilterInfo.ValueInfo> selectedValueList = new ArrayList<>();
        for(FilterInfo filterInfoPre:filterInfoListPre){
            selectedValueList.addAll(filterInfoPre.getSelectedValueList());
        }
        mFilterInfoList.clear();
        for(FilterInfo filterInfo:result){
            // the category filter is left out for subject searches and searches started from SearchActivity
            if((this.type != HomeCardType.SUBJECT_SEARCH.value && !"SearchActivity".equals(searchTag)) || !"p_cate".equals(filterInfo.getSearchKey())){
                Facet facet = selectInfo.retrieveFacetFrom(filterInfo.searchKey);
                ArrayList<FilterInfo.ValueInfo> valueInfos = filterInfo.getValues();
                if(!ListUtils.isEmpty(valueInfos)){
                    // With no facet for this key, keylist stays null and no value is hidden.
                    List<String> keylist = null;
                    if(facet != null) {
                        keylist = facet.getValidCateItemKeyList();
                    }
                    for(FilterInfo.ValueInfo valueInfo : valueInfos){
                        if(keylist != null && !keylist.contains(valueInfo.getValue())){
                            valueInfo.setShow(false);
                        }
                        // Only sets values to selected, so a value not found in the earlier
                        // selection keeps whatever flag the response gave it.
                        if(selectedValueList.contains(valueInfo)){
                            valueInfo.setSelected(true);
                        }
                    }
                }
                mFilterInfoList.add(filterInfo);
            }
        }

        // Needed because the adapter reads mFilterInfoList directly and is not told about the
        // clear and add calls.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> pResult) {

        CtApiResponse response = (CtApiResponse) pResult.getData();
        // Other APIs, a non-zero code or a result of another type leave the list unchanged. The
        // method returns false in every case.
        if (response != null && "getSearchNaviParm".equals(response.getApiName())){
            if(response.code == 0 && response.result instanceof FilterExp){
                FilterExp result = (FilterExp) response.result;
                ArrayList<FilterInfo> filterExps =  result.getFilterExp();
                inflateList(filterExps);
            }
        }
        return false;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.middleText = getString(R.string.filter);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        config.leftText = getString(R.string.back_icon);
        config.rightText = getString(R.string.operation_ok_1);
        return config;
    }
}
