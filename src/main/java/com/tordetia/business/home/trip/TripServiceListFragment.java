/*
 * Shows the trip services in a pull-to-refresh list, with a hint bar above it that opens a
 * verification step. refreshList sends two requests through mApiProxy, the service list and the
 * basic user info, and both answers come back to onProxyResult, which tells them apart by API
 * name. The list answer refills mServices, the list the adapter reads, and sets the StateLayout
 * state; the user-info answer sets userInfo, from which checkUserInfo decides whether the hint is
 * shown. Deleting a row, a pull, a retry tap and a local status broadcast all end in refreshList.
 */
package com.tordetia.business.home.trip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.apiservice.ServiceApi;
import com.tordetia.business.home.trip.ui.TripItemHolderView;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.tripservice.TripEditActivity;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.tordetia.util.SubmitSuccessLauncher;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.adapter.HolderViewAdapter;
import com.lab.adapter.BaseHolderView;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;
import com.lab.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TripServiceListFragment extends CustomUiFragment implements SwipeRefreshLayout.OnRefreshListener, IProxyCallback {

    /**
     * Any local broadcast with this action reloads the list, from onCreate until onDestroy.
     */
    public static final String TRIP_SERVICE_STATUS_CHANGED = "ct_trip_service_status_changed";
    /**
     * Value checkUserInfo returns once every check passes; only then is the hint bar hidden.
     */
    public static final int TYPE_VALIDATE_ALL = 3;
    private SwipeRefreshLayout refresh;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    @Bind(R.id.check_hint)
    LinearLayout mCheckHintLayout;

    private HolderViewAdapter holderViewAdapter;
    /**
     * Shared with holderViewAdapter and refilled in place, never replaced, so the adapter keeps
     * reading the current rows.
     */
    private List<ServiceInfo> mServices = new ArrayList<>();
    private ApiProxy mApiProxy = new ApiProxy(this);
    private ListView mListView;
    /**
     * Request code handed to SubmitSuccessLauncher in jump2Verify.
     */
    public static final int REQUEST_CODE_COMPLETE_POP = 1;
    /**
     * Last list from a normal getServiceList answer; jump2Verify uses its first entry and does
     * nothing while it is null or empty.
     */
    private List<ServiceInfo> serviceInfos;
    /**
     * Set from the checkBasicUserInfo answer; while it is null checkUserInfo returns -1.
     */
    private CtUserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.ct_finder_service_list);
    }

    @Override
    public void initView() {
        // Binding has to come first because the next line already uses mStateLayout.
        ButterKnife.bind(this, getView());
        mStateLayout.setEmptyLayoutID(R.layout.home_empty_insider_layout);
        mListView = (ListView)getView().findViewById(R.id.ct_list);
        // The header is added before setAdapter, which older ListView versions require; it also
        // shifts row positions by one.
        mListView.addHeaderView(View.inflate(getHostActivity(), R.layout.ct_list_padding_header, null));
        refresh = (SwipeRefreshLayout) getView().findViewById(R.id.refresh_layout);
        holderViewAdapter = new HolderViewAdapter(getActivity(), mServices, TripItemHolderView.class);
        mListView.setAdapter(holderViewAdapter);
        // Each time a row holder is refreshed it gets a fresh callback, so removing that row's
        // service calls deleteService with the service's sid.
        holderViewAdapter.setHolderViewCallback(new HolderViewAdapter.HolderViewCallback() {
            @Override
            public void onHolderViewInvalidate(BaseHolderView holderView, int position) {
                if(holderView instanceof TripItemHolderView){
                    ((TripItemHolderView) holderView).setOnDataChangeCallBack(new TripItemHolderView.OnDataChangeCallBack() {
                        @Override
                        public void onDataRemove(ServiceInfo serviceInfo) {
                            deleteService(serviceInfo.getSid());
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initData() {
        // The spinner shows at once while the first load runs; onProxyResult stops it when the
        // list answer arrives.
        refresh.setEnabled(true);
        refresh.setRefreshing(true);
        refreshList();
    }

    @OnClick(R.id.check_hint)
    public void jump2Verify() {
        // The type is computed even if nothing is launched, and it is -1 while the user info has
        // not arrived.
        int type = checkUserInfo();
        if (serviceInfos != null && !serviceInfos.isEmpty()) {
            SubmitSuccessLauncher.launchInsiderInfoSuccess(this, serviceInfos.get(0), userInfo, type, REQUEST_CODE_COMPLETE_POP);
        }
    }

    @Override
    public void initListener() {
        refresh.setOnRefreshListener(this);
        mStateLayout.setAction(new StateLayout.Action() {
            @Override
            public void performEmptyAction() {
                if (getActivity() != null) {
                    TripEditActivity.navigate2CreateTripActivity(getHostActivity(), true);
                }
            }
        });
        // Tapping the state layout, for example in the NoNetwork state, switches to Loading and
        // sends both requests again.
        mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {

            @Override public void onClick(StateLayout.State state) {
                mStateLayout.changeState(StateLayout.State.Loading);
                refreshList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.trackScreen("/insider/trips");
    }

    /**
     * Returns -1 when userInfo is null, 0 when its profile is not finished, 1 when bit 0 of
     * validType is clear, 2 when the id check status is 2 or 3, else TYPE_VALIDATE_ALL. For
     * example validType 6 gives 1 because 6 & 1 is 0, and validType 5 with id status 1 gives 3.
     */
    private int checkUserInfo(){
        int type = -1;
        CtUserInfo ctUserInfo = LoginInstance.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!userInfo.isFinished()) {
                type = 0; //base
            } else {
                int validType = userInfo.getValidType();
                if ((validType & 1) != 1) {
                    type = 1;
                }else {
                    // The id status is read from the LoginInstance user, not from the fetched
                    // userInfo.
                    if (3 == ctUserInfo.getIdCheckStatus() || 2 == ctUserInfo.getIdCheckStatus()) {
                        type = 2;
                    }else {
                        type = TYPE_VALIDATE_ALL;
                    }
                }
            }
        }
        return type;
    }

    private void deleteService(String sid){
        // The dialog stays up until the deleteServiceInfo answer reaches onProxyResult, which
        // hides it on success and on failure.
        showNoCancelDialog();
        ServiceApi.deleteServiceInfo(mApiProxy, sid);
    }

    private void inflateList(List<ServiceInfo> serviceInfos) {
        // An empty list shows the empty layout, whose action opens trip creation, and turns
        // pulling off; a non-empty one refills mServices, shows the content state and turns
        // pulling back on.
        if (ListUtils.isEmpty(serviceInfos)) {
            mStateLayout.changeState(StateLayout.State.Empty);

            refresh.setEnabled(false);

        } else {
            mServices.clear();

            mServices.addAll(serviceInfos);
            holderViewAdapter.notifyDataSetChanged();

            mStateLayout.changeState(StateLayout.State.INIT);

            refresh.setEnabled(true);

        }
    }

    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        refreshList();
    }

    private void refreshList(){
        // The two requests are independent; their answers may come back in either order and are
        // handled separately in onProxyResult.
        ServiceApi.getServiceList(mApiProxy);
        ApiRequests.checkBasicUserInfo(mApiProxy, "1");
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.middleText = getResources().getString(R.string.main_nav_trips);
        config.code = 0;
        config.rightText = getString(R.string.trip_operation_create);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        return config;
    }

    @Override
    public void onTopbarRightPress() {
        super.onTopbarRightPress();
        if (getHostActivity() != null) {
            TripEditActivity.navigate2CreateTripActivity(getContext(), true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // refresh is only set in initView, so it can still be null here.
        if(refresh!=null)
            refresh.setRefreshing(false);
    }

    /**
     * Reloads the list with the spinner shown whenever the status-changed action arrives.
     */
    private BroadcastReceiver mOrderStatusChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TRIP_SERVICE_STATUS_CHANGED.equals(intent.getAction())){
                refresh.setRefreshing(true);
                refreshList();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(TRIP_SERVICE_STATUS_CHANGED);
        // Registered here and removed in onDestroy, so the pair spans the whole fragment lifetime,
        // not just its view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mOrderStatusChangedReceiver,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mOrderStatusChangedReceiver);
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        // Every answer to this fragment's requests lands here; the API name picks the branch, and
        // any other name falls through to return false.
        CtApiResponse apiResponse = (CtApiResponse)proxyResult.getData();
        if ("getServiceList".equals(apiResponse.getApiName())) {
            refresh.setRefreshing(false);
            if (!apiResponse.isResponseNormal()) {
                if (!TextUtils.isEmpty(apiResponse.msg)) {
                    ToastUtils.showToast(apiResponse.msg);
                }
                // A failed list answer shows the NoNetwork state whatever the cause; tapping it
                // retries through the state layout listener.
                mStateLayout.changeState(StateLayout.State.NoNetwork);

            }else {
                // A result that is not a List leaves the list and state as they were.
                if(apiResponse.result instanceof List){
                    serviceInfos = (List<ServiceInfo>)apiResponse.result;
                    inflateList(serviceInfos);
                }
            }
        } else if ("deleteServiceInfo".equals(apiResponse.getApiName())) {
            hideNoCancelDialog();
            if (!apiResponse.isResponseNormal()) {
                if (!TextUtils.isEmpty(apiResponse.msg)) {
                    ToastUtils.showToast(apiResponse.msg);
                }
            }else {
                // A successful delete reloads the list so the removed row goes away.
                refresh.setRefreshing(true);
                refreshList();
            }
        } else if ("checkBasicUserInfo".equals(apiResponse.getApiName())) {
            if (!apiResponse.isResponseNormal()) {
                if (!TextUtils.isEmpty(apiResponse.msg)) {
                    ToastUtils.showToast(apiResponse.msg);
                }
            } else {
                if(apiResponse.result instanceof CtUserInfo){
                    userInfo = (CtUserInfo) apiResponse.result;
                    // The hint is hidden only when every check has passed; any lower type, 0 to 2,
                    // keeps it visible.
                    if (checkUserInfo() == TYPE_VALIDATE_ALL) {
                        mCheckHintLayout.setVisibility(View.GONE);
                    } else {
                        mCheckHintLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        return false;
    }
}
