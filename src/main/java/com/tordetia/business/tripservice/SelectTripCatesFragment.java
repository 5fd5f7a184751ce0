/*
 * Lets the user pick up to four trip categories from a list loaded by two chained requests, then
 * either saves the choice or moves on to the next creation step. initData asks for categories
 * under parent "0" and joins the returned codes with commas for a second request, both on an IO
 * thread; it then marks entries already in the passed ServiceInfo and hands the list to the
 * adapter. Row taps toggle selection within the cap and refresh the Next button. In modify mode
 * Next writes the selection into the passed ServiceInfo and posts a change event. In create mode
 * Next opens the location chooser, and its result builds a new ServiceInfo for
 * CreateTripTitleFragment.
 */
package com.tordetia.business.tripservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.HomeApi;
import com.tordetia.business.tripservice.event.ServiceChangeEvent;
import com.tordetia.business.tripservice.model.CategoryInfo;
import com.tordetia.business.tripservice.model.FormType;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.user.ChooseCityActivity;
import com.tordetia.component.item.CtTextView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.component.list.CTRecyclerView;
import com.lab.component.list.simple.SimpleRecyclerAdapter;
import com.lab.component.list.simple.SimpleViewHolder;
import com.lab.jumper.FragmentReplacer;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.rx.bus.RxBus;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SelectTripCatesFragment extends CustomUiFragment {

    @Bind(R.id.ct_recycler_view)
    CTRecyclerView mCtRecyclerView;

    @Bind(R.id.tvNext)
    CtTextView mTvNext;

    @Bind(R.id.max_tags)
    CtTextView maxTagNum;

    /**
     * List given to the adapter when it is built; the selection count, the cap check and
     * getSelectedCategoryList all read this list.
     */
    private List<CategoryInfo> categoryInfoList = new ArrayList<>();
    private SimpleRecyclerAdapter mAdapter;

    /**
     * Set from the arguments; in modify mode its cateList marks the initially checked rows and
     * saveAction writes the new selection into it.
     */
    private ServiceInfo serviceInfo;

    /**
     * Shown to the user in the limit label; the cap itself is enforced with MAX_SELECT_NUM.
     */
    public static final int MAX_NUM = 4;
    public static final int MAX_SELECT_NUM = 4;
    public static final String MODIFY_FLAG = "modify_flag";

    /**
     * False when no arguments were given, so the fragment then behaves as the create flow.
     */
    private boolean isModify;

    //启动进入
    public static SelectTripCatesFragment newInstance(ServiceInfo serviceInfo, boolean isModify) {
        SelectTripCatesFragment selectTripCatesFragment = new SelectTripCatesFragment();
        // Arguments go in a Bundle so they survive fragment recreation; onCreateView reads them
        // back under the same keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable("service_info", serviceInfo);
        bundle.putBoolean(MODIFY_FLAG, isModify);
        selectTripCatesFragment.setArguments(bundle);
        return selectTripCatesFragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.middleText = getString(R.string.TRIP_ATTRIBUTE_CATEGORIES_DESC_1);
        return customUiConfig;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.activity_choose_category);

        if (getArguments() != null) {
            serviceInfo = (ServiceInfo) getArguments().getSerializable("service_info");
            isModify = getArguments().getBoolean(MODIFY_FLAG);
        }
        return view;
    }

    @Override
    public void initView() {
        // Binding must happen before mTvNext and maxTagNum are used below.
        ButterKnife.bind(this, getView());
        if (isModify) {
            mTvNext.setText(getString(R.string.book_operation_change));
        }
        // Fills the limit label with MAX_NUM, so a label of 4 matches the selection cap of
        // MAX_SELECT_NUM.
        maxTagNum.setText(getString(R.string.trip_attribute_tag_limit, MAX_NUM));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppContextHolder.context, LinearLayoutManager.VERTICAL, false);
        mCtRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SimpleRecyclerAdapter<CategoryInfo>(AppContextHolder.context, categoryInfoList) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_listview_cates;
            }

            @Override
            public void onNewViewHolder(SimpleViewHolder holder, ViewGroup parent, int viewType) {

            }

            @Override
            public void bindData(SimpleViewHolder holder, int position, CategoryInfo item) {
                TextView tvCates = (TextView) holder.getView(R.id.tvCates);
                tvCates.setText(item.getName());
                IconTextView icon = (IconTextView) holder.getView(R.id.icon);
                // The icon is set on every bind from isSelected, so a recycled row never keeps
                // another item's check mark.
                if (item.isSelected()) {
                    icon.setText(R.string.correct_icon);
                    icon.setTextColor(ResHelper.getColor2(R.color.apple_7ecc1e));
                } else {
                    icon.setText(R.string.unselected_icon);
                    icon.setTextColor(ResHelper.getColor2(R.color.qiaomai_7c706e));
                }

                holder.getItemView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Deselecting is always allowed, but selecting needs fewer than
                        // MAX_SELECT_NUM already checked. With 4 checked, tapping an unchecked row
                        // changes nothing, though the button state and row are still refreshed.
                        if (item.isSelected()) {
                            item.setSelected(false);
                        } else if (isValidSelect()) {
                            item.setSelected(true);
                        }
                        refreshEnableSubmit();
                        // Rebinds only the tapped row, using the position captured when the row
                        // was bound.
                        mAdapter.notifyItemChanged(position);
                    }
                });
            }
        };
        mCtRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Enables Next when at least one category is checked, so an empty selection can never be
     * submitted.
     */
    private void refreshEnableSubmit() {
        int selectNumber = 0;
        for (CategoryInfo categoryInfo : categoryInfoList) {
            if (categoryInfo.isSelected()) {
                selectNumber++;
            }
        }

        if (selectNumber > 0) {
            mTvNext.setEnabled(true);
        } else {
            mTvNext.setEnabled(false);
        }
    }


    private boolean isValidSelect() {
        int selectNumber = 0;
        for (CategoryInfo categoryInfo : categoryInfoList) {
            if (categoryInfo.isSelected()) {
                selectNumber++;
            }
        }
        // With 3 checked, 3 < 4 allows a fourth; with 4 checked the check returns false.
        return selectNumber < MAX_SELECT_NUM;
    }

    @Override
    public void initData() {
        // Loading is hidden in onNext and onError; onCompleted leaves it alone.
        showLoading();
        Observable.OnSubscribe<List<CategoryInfo>> subscribe = new Observable.OnSubscribe<List<CategoryInfo>>() {
            @Override
            public void call(Subscriber<? super List<CategoryInfo>> subscriber) {
                String parentCate = "0";
                ProxyResult result = HomeApi.getTripCates(new ApiProxy(), parentCate);
                CtApiResponse response = (CtApiResponse) result.getData();
                // A non-normal first response ends the chain with onError carrying the server
                // message.
                if (response.isResponseNormal()) {
                    List<CategoryInfo> categoryInfoList = (List<CategoryInfo>) response.result;
                    subscriber.onNext(categoryInfoList);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable(response.msg));
                }
            }
        };

        // subscribeOn puts both network calls, including the one inside map, on the IO scheduler;
        // observeOn brings the result back to the main thread for the UI.
        Observable<List<CategoryInfo>> categoryArrListObservable = Observable.create(subscribe);
        categoryArrListObservable
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<CategoryInfo>, List<CategoryInfo>>() {
                    @Override
                    public List<CategoryInfo> call(List<CategoryInfo> categoryInfoList) {
                        List<String> codeList = new ArrayList<>();
                        for (CategoryInfo categoryInfo : categoryInfoList) {
                            codeList.add(categoryInfo.getCategory());
                        }
                        // Codes "a" and "b" become "a,b", which is sent as the parent category for
                        // the second request.
                        String parentCategory = TextUtils.join(",", codeList);
                        ProxyResult result = HomeApi.getTripCates(new ApiProxy(), parentCategory);
                        CtApiResponse response = (CtApiResponse) result.getData();
                        // A non-normal second response yields null, which onNext skips, so the
                        // list stays as it was while the spinner is still hidden.
                        return response.isResponseNormal() ? (List<CategoryInfo>) response.result : null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CategoryInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A toast appears only when the error has a non-empty message.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(List<CategoryInfo> categoryInfo) {
                        hideLoading();
                        if (categoryInfo != null) {
                            if (serviceInfo != null) {
                                List<CategoryInfo> localSelectCateList = serviceInfo.cateList;
                                if (localSelectCateList != null && localSelectCateList.size() != 0) {
                                    for (CategoryInfo item : categoryInfo) {
                                        // Matching relies on CategoryInfo equality through
                                        // List.contains, so preselection depends on how
                                        // CategoryInfo defines equals.
                                        if (localSelectCateList.contains(item)) {
                                            item.setSelected(true);
                                        }
                                    }
                                }
                            }
                            mAdapter.setDataList(categoryInfo);
                            // Recomputes the button state so a preselected list enables Next at
                            // once.
                            refreshEnableSubmit();
                        }
                    }
                });
    }

    @OnClick(R.id.tvNext)
    public void clickNext() {
        // Modify mode saves and goes back; create mode opens the location chooser, whose answer
        // arrives in onActivityResult.
        if (isModify) {//修改分类
            saveAction();
            onBackPressed();
        } else {//创建
            //选择地址
            ChooseCityActivity.chooseLocation(this, 2, true);
        }
    }

    private void saveAction() {
        // Replaces the category list on the shared ServiceInfo, then posts a CATEGORY change event
        // on RxBus so listeners can refresh that form field.
        serviceInfo.setCateList(getSelectedCategoryList());
        ServiceChangeEvent serviceChangeEvent = new ServiceChangeEvent(FormType.CATEGORY);
        RxBus.getInstance().post(serviceChangeEvent);
    }

    /**
     * Keeps the order of categoryInfoList and builds a new list on each call.
     */
    private List<CategoryInfo> getSelectedCategoryList() {
        List<CategoryInfo> selectedCategoryList = new ArrayList<>();
        for (CategoryInfo categoryInfo : categoryInfoList) {
            if (categoryInfo.isSelected()) {
                selectedCategoryList.add(categoryInfo);
            }
        }
        return selectedCategoryList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        getActivity();
        // Only a RESULT_OK answer to REQUEST_CHOOSE_LOCATION is handled; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ChooseCityActivity.REQUEST_CHOOSE_LOCATION:
                    // A fresh ServiceInfo, separate from the field, carries the chosen categories
                    // and location into the title step, opened in create mode.
                    ServiceInfo serviceInfo = new ServiceInfo();
                    List<CategoryInfo> selectedCategoryList = getSelectedCategoryList();
                    serviceInfo.setCateList(selectedCategoryList);

                    data.getStringExtra("COUNTRY_NAME_KEY");
                    String countryAbbr = data.getStringExtra("COUNTRY_ABBR_KEY");
                    String cityNameAbbr = data.getStringExtra("CITY_ABBR_KEY");
                    String cityName = data.getStringExtra("CITY_NAME_KEY");
                    String address = data.getStringExtra("ADDRESS_KEY");
                    serviceInfo.setAddress(address);
                    // Country is stored as the abbreviation, while city keeps the name and
                    // cityAbbr the abbreviation.
                    serviceInfo.setCountry(countryAbbr);
                    serviceInfo.setCity(cityName);
                    serviceInfo.setCityAbbr(cityNameAbbr);
                    FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(),
                            R.id.container, CreateTripTitleFragment.newInstance(serviceInfo, false), CreateTripTitleFragment.class.getName(), true);
                    break;
            }
        }
    }

    @Override
    public void onTopbarLeftPress() {
        // The top-bar back button returns to the previous screen when modifying, but closes the
        // whole host activity when creating.
        if (isModify) {
          onBackPressed();
        } else {
            getHostActivity().finish();
        }
    }

    @Override
    public boolean onBackPressed(boolean fromKey) {
        return super.onBackPressed(fromKey);
    }
}
