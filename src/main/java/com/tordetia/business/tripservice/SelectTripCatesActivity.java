/*
 * Shows a vertical list of trip categories that the user can tick, up to MAX_SELECT_NUM at once,
 * loaded in two chained network requests off the main thread. The categories returned by the first
 * request are sent back as a comma-joined parameter to fetch the list that is actually shown.
 * Tapping the next button opens the location chooser, and its result is combined with the ticked
 * categories into a ServiceInfo. That ServiceInfo is handed to TripEditActivity, after which this
 * screen finishes.
 */
package com.tordetia.business.tripservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.HomeApi;
import com.tordetia.business.tripservice.model.CategoryInfo;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.user.ChooseCityActivity;
import com.tordetia.component.item.CtTextView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.component.list.CTRecyclerView;
import com.lab.component.list.simple.SimpleRecyclerAdapter;
import com.lab.component.list.simple.SimpleViewHolder;
import com.lab.jumper.ActivityJumper;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *  选择服务目录
 */
public class SelectTripCatesActivity extends CustomUiFragmentActivity {

    /**
     * Backing list given to the adapter at construction; the selection count and the selected-list
     * helper both read it.
     */
    private List<CategoryInfo> categoryInfoList = new ArrayList<CategoryInfo>();

    /**
     * Upper bound on ticked rows, enforced by isValidSelect with a strict comparison, so a fourth
     * tick is allowed and a fifth is refused.
     */
    public static final int MAX_SELECT_NUM = 4;

    @Bind(R.id.ct_recycler_view) CTRecyclerView mCtRecyclerView;
    @Bind(R.id.tvNext) CtTextView mTvNext;
    private SimpleRecyclerAdapter mAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SelectTripCatesActivity.class);
        ActivityJumper.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is passed to the base class's two-argument onCreate instead of calling
        // setContentView here.
        super.onCreate(savedInstanceState, R.layout.activity_choose_category);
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
    public void initView() {
        ButterKnife.bind(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCtRecyclerView.setLayoutManager(mLayoutManager);
        // Each row shows the category name plus an icon whose glyph and colour reflect the item's
        // selected flag.
        mAdapter = new SimpleRecyclerAdapter<CategoryInfo>(this, categoryInfoList) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_listview_cates;
            }

            @Override
            public void onNewViewHolder(SimpleViewHolder viewHolder, ViewGroup parent, int viewType) {

            }

            @Override
            public void bindData(SimpleViewHolder holder, final int position, final CategoryInfo item) {
                TextView tvCates = (TextView) holder.getView(R.id.tvCates);
                tvCates.setText(item.getName());
                IconTextView icon = (IconTextView) holder.getView(R.id.icon);

                if (item.isSelected()) {
                    icon.setText(R.string.correct_icon);
                    icon.setTextColor(ResHelper.getColor2(R.color.apple_7ecc1e));
                } else {
                    icon.setText(R.string.unselected_icon);
                    icon.setTextColor(ResHelper.getColor2(R.color.qiaomai_7c706e));
                }

                // Position and item are captured at bind time, so the listener toggles exactly the
                // row it was bound for.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Un-ticking is checked first so it is always allowed, while ticking needs
                        // isValidSelect; once the limit is reached, taps on unticked rows change
                        // nothing.
                        if (item.isSelected()) {
                            item.setSelected(false);
                        } else if (isValidSelect()){
                            item.setSelected(true);
                        }
                        // Rebinding the row redraws the icon from the updated flag; it also runs
                        // when a tick was refused, which just redraws the same state.
                        mAdapter.notifyItemChanged(position);
                    }
                });
            }
        };
        mCtRecyclerView.setAdapter(mAdapter);
    }

    // 判断选择的服务个数，是否超过最大个数
    private boolean isValidSelect() {
        int selectNumber = 0;
        for (CategoryInfo categoryInfo : categoryInfoList) {
           if (categoryInfo.isSelected()) {
               selectNumber++;
           }
        }

        return selectNumber < MAX_SELECT_NUM;
    }

    @Override
    public void initData() {
        // Hidden again in onError and onNext, so the spinner clears on both success and failure.
        showLoading();
        Observable.create(new Observable.OnSubscribe<List<CategoryInfo>>() {

            @Override
            public void call(Subscriber<? super List<CategoryInfo>> subscriber) {
                // First request runs on the io scheduler inside the subscription with the argument
                // "0"; a failed response is reported through onError with the server message.
                ProxyResult proxyResult = HomeApi.getTripCates(new ApiProxy(), "0");
                CtApiResponse proxyData = (CtApiResponse) proxyResult.getData();
                if (proxyData.isResponseNormal()) {
                    List<CategoryInfo> categoryInfoList = (List<CategoryInfo>) proxyData.result;
                    subscriber.onNext(categoryInfoList);
                    subscriber.onCompleted();

                } else {
                    subscriber.onError(new Throwable(proxyData.msg));
                }
            }
        }).subscribeOn(Schedulers.io()).map(new Func1<List<CategoryInfo>, List<CategoryInfo>>() {
            @Override
            public List<CategoryInfo> call(List<CategoryInfo> categoryInfoList) {
                // The category codes from the first response are joined with commas, e.g. codes a
                // and b become "a,b", and sent as the second request's parameter.
                List<String> cateTextList = new ArrayList<String>();
                for (CategoryInfo categoryInfo: categoryInfoList) {
                    cateTextList.add(categoryInfo.getCategory());
                }

                String cateText = TextUtils.join(",", cateTextList);
                ProxyResult proxyResult = HomeApi.getTripCates(new ApiProxy(), cateText);
                CtApiResponse proxyData = (CtApiResponse) proxyResult.getData();
                if (proxyData.isResponseNormal()) {
                    List<CategoryInfo> resultList = (List<CategoryInfo>) proxyData.result;
                    return resultList;
                } else {
                    // A failed second request yields null instead of an error, so onNext must
                    // check for it.
                    return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<CategoryInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onNext(List<CategoryInfo> categoryInfoList) {
                hideLoading();
                // A null list, from a failed second request, leaves the current rows untouched.
                if (categoryInfoList != null) {
                    mAdapter.setDataList(categoryInfoList);
                }
            }
        });
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed();
    }

    @OnClick(R.id.tvNext)
    public void clickNext() {
        // The chosen location comes back through onActivityResult, which filters on
        // ChooseCityActivity.REQUEST_CHOOSE_LOCATION.
        ChooseCityActivity.chooseLocation(this, 2, true);
    }

    /**
     * Collects the ticked entries from the backing list in list order; returns an empty list when
     * nothing is ticked.
     */
    private List<CategoryInfo> getSelectedCategoryList() {
        List<CategoryInfo> selectedCategoryList = new ArrayList<CategoryInfo>();
        for (CategoryInfo categoryInfo : categoryInfoList) {
            if (categoryInfo.isSelected()) {
                selectedCategoryList.add(categoryInfo);
            }
        }

        return selectedCategoryList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions are required before reading data, since a cancelled chooser returns no
        // extras to read.
        if (resultCode == RESULT_OK && requestCode == ChooseCityActivity.REQUEST_CHOOSE_LOCATION) {
            // 跳转到服务编辑页面
            ServiceInfo serviceInfo = new ServiceInfo();
            serviceInfo.setCateList(getSelectedCategoryList());
            // 设置行程地区信息
            data.getStringExtra("COUNTRY_NAME_KEY");
            String countryAbbr = data.getStringExtra("COUNTRY_ABBR_KEY");
            String cityAbbr = data.getStringExtra("CITY_ABBR_KEY");
            String cityName = data.getStringExtra("CITY_NAME_KEY");
            String address = data.getStringExtra("ADDRESS_KEY");
            serviceInfo.setAddress(address);
            serviceInfo.setCountry(countryAbbr);
            serviceInfo.setCity(cityName);
            // Country is stored as its abbreviation, while the city gets both its display name and
            // its abbreviation.
            serviceInfo.setCityAbbr(cityAbbr);

            // 页面跳转
            TripEditActivity.navigate2TripEditActivity(SelectTripCatesActivity.this, serviceInfo, true);
            // Finishing removes this screen, so backing out of the edit page does not return to
            // the category list.
            finish();
        }
    }
}
