/*
 * Lets the user pick up to MAX_TAG_SIZE trip categories from a two-level list and hands the choice
 * back to the caller. Categories load in two rounds through the same proxy callback. The top-level
 * request fills parentCatesList and triggers a second request for their children, and those
 * children are grouped into catesList by row index. tempTags holds the working selection, which
 * both the chip click listener and the adapter use. It starts as a copy of selectedCateList and
 * replaces that list only on save, when it is returned under TAG_KEY with RESULT_OK.
 */
package com.tordetia.business.tripservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.business.tripservice.model.CategoryInfo;
import com.tordetia.component.flowlayout.TagView;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.tordetia.util.FlowLayout;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;
import com.lab.logtrack.LogTrack;
import com.lab.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class EditTripTagsActivity extends CustomUiFragmentActivity implements IProxyCallback {

    /**
     * Intent extra key used for both the incoming preselection and the returned list.
     */
    public final static String TAG_KEY = "trip_tag_key";
    public final static int MAX_TAG_SIZE = 4;
    /**
     * Working selection toggled by chip clicks; getView reads it to mark chips as selected
     * whenever a row is built.
     */
    public ArrayList<CategoryInfo> tempTags = new ArrayList<>();
    @Bind(R.id.progress_bar)
    protected ProgressBar mLoadingProgress;
    @Bind(R.id.select_tag_text)
    TextView selectTagText;
    @Bind(R.id.lv_category)
    ListView mCategoryList;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    private MyCategoryAdapter mAdapter;
    /**
     * Child lists aligned by index with parentCatesList: entry i holds the children of parent i,
     * or null if the child response had none for it.
     */
    private ArrayList<List<CategoryInfo>> catesList = new ArrayList<>();
    /**
     * Committed selection, filled from the intent and replaced only by saveTags.
     */
    private ArrayList<CategoryInfo> selectedCateList = new ArrayList<>();
    private ApiProxy mApiProxy = new ApiProxy(this);
    /**
     * The limit is checked only when adding, so deselecting always works; with four tags held, a
     * fifth tap shows a toast and leaves the chip unselected.
     */
    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CategoryInfo tag = (CategoryInfo) v.getTag();

            if (v.isSelected()) {
                LogTrack.logDebugWithTag("omg", "deselect " + tag);
                tempTags.remove(tag);
                v.setSelected(false);
            } else {
                if (tempTags.size() >= MAX_TAG_SIZE) {
                    ToastUtils.showToast(getString(R.string.trip_attribute_tag_limit, MAX_TAG_SIZE));
                    return;
                }

                LogTrack.logDebugWithTag("omg", "select " + tag);
                v.setSelected(true);
                tempTags.add(tag);
            }
        }
    };
    private ArrayList<CategoryInfo> parentCatesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without this extra the selection starts empty.
        if (getIntent().hasExtra(TAG_KEY)) {
            List<CategoryInfo> categoryInfoList = getIntent().getParcelableArrayListExtra(TAG_KEY);
            selectedCateList.addAll(categoryInfoList);
        }

        super.onCreate(savedInstanceState, R.layout.activity_tag_create);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        selectTagText.setText(getString(R.string.trip_attribute_tag_limit, MAX_TAG_SIZE));
    }

    @Override
    public void initData() {
        mStateLayout.changeState(StateLayout.State.Loading);
        // Discards uncommitted picks before the list is reloaded.
        revertTags();
        fetchTags();
    }

    @Override
    public void initListener() {
        mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
            @Override
            public void onClick(StateLayout.State state) {
                // Both lists must be cleared first because onProxyResult appends to
                // parentCatesList; a retry without clearing would show every parent row twice.
                parentCatesList.clear();
                catesList.clear();
                initData();
            }
        });
    }

    /**
     * Copies the elements, so tempTags stays a separate list from selectedCateList until saveTags.
     */
    public void revertTags() {
        tempTags.clear();
        tempTags.addAll(selectedCateList);
    }

    /**
     * Parent id that marks top-level categories in the response; it is also the id sent in the
     * first request.
     */
    public static final String PARENCATEID = "0";

    public void fetchTags() {
        ApiRequests.getTripCates(mApiProxy, PARENCATEID);
    }

    private void inflateTags() {
        mLoadingProgress.setVisibility(View.GONE);

    }


    /**
     * The CategoryInfo is stored as the view tag so the shared onClickListener can recover which
     * category was tapped.
     */
    private TextView initTagItem(CategoryInfo tag) {
        TagView textView = new TagView(this, tag.getName());
        textView.setTag(tag);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setBackgroundResource(R.drawable.selector_checkable_blue_corner);
        textView.setTextColor(getResources().getColorStateList(R.color.ct_white_qiaomai));
        textView.setOnClickListener(onClickListener);
        return textView;
    }


    protected void saveTags() {
        // Assigns the reference, so afterwards both fields name the same list.
        selectedCateList = tempTags;
    }

    private void saveAction() {
        saveTags();
        Intent intent = new Intent();
        intent.putExtra(TAG_KEY, selectedCateList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back saves rather than cancels, unlike the left top-bar button, which finishes without
        // setting a result.
        saveAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.category);
        config.rightText = getString(R.string.operation_save);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public void onTopbarRightPress() {
        saveAction();
        finish();
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        CtApiResponse resultData = (CtApiResponse) result.getData();

        // A null body or a non-zero code falls through to the error state below.
        if (resultData != null && resultData.code == 0) {
            String apiName = resultData.getApiName();

            if ("getTripCates".equals(apiName)&&resultData.result instanceof List) {
                LinkedHashMap<String, List> map = new LinkedHashMap<>();
                List<CategoryInfo> list;
                String secRequestCateIds = "";
                list = (List<CategoryInfo>) resultData.result;

                // Example: the first round returns A(parent "0", category "1") and B(parent "0",
                // category "2"), so parentCatesList becomes [A, B] and secRequestCateIds becomes
                // "1,2".
                for (int i = 0; i < list.size(); i++) {
                    String parent = list.get(i).getParent();
                    CategoryInfo categoryInfo = list.get(i);
                    if (PARENCATEID.equals(parent)) {//一级分类
                        parentCatesList.add(categoryInfo);
                        if (!TextUtils.isEmpty(secRequestCateIds)) {
                            secRequestCateIds += ",";
                        }
                        secRequestCateIds += list.get(i).getCategory();//二级分类拼接id
                    } else//二级
                    {
                        // Children are grouped by parent id; LinkedHashMap keeps their arrival
                        // order.
                        if (!map.containsKey(parent)) {
                            List<CategoryInfo> secCateList = new ArrayList<>();
                            secCateList.add(categoryInfo);
                            map.put(parent, secCateList);
                        } else {
                            map.get(parent).add(categoryInfo);
                        }
                    }
                }

                // The child request is sent only when top-level items were found. Its response
                // re-enters this method, and because the children have non-"0" parents, they go
                // into map and parentCatesList is not extended.
                if (!TextUtils.isEmpty(secRequestCateIds)) {
                    ApiRequests.getTripCates(mApiProxy, secRequestCateIds);
                }

                // On the first round map is normally empty, so catesList is left as it is and rows
                // show only parent names.
                if (null != map && !map.isEmpty()) {
                    catesList.clear();
                    for (CategoryInfo parentCate : parentCatesList) {
                        // Continuing the example, children x(parent "1"), y(parent "2") and
                        // z(parent "1") give map {"1":[x,z], "2":[y]} and catesList [[x,z], [y]];
                        // a parent without children adds null.
                        List<CategoryInfo> tmplist = map.get(parentCate.getCategory());
                        catesList.add(tmplist);
                    }
                }

                // The adapter is rebuilt after each round, so chips appear once the second
                // response arrives.
                mAdapter = new MyCategoryAdapter(parentCatesList);
                mCategoryList.setAdapter(mAdapter);
                mStateLayout.changeState(StateLayout.State.INIT);
            }
        } else {
            mStateLayout.changeState(StateLayout.State.NoNetwork);
            // The server message is toasted only when one was sent.
            if (resultData != null && !TextUtils.isEmpty(resultData.msg)) {
                ToastUtils.showToast(resultData.msg);
            }
        }
        // Returns false for every response.
        return false;
    }

    static class ViewHolder {
        TextView categoryText;
        FlowLayout categoryFlow;
    }

    private class MyCategoryAdapter extends BaseAdapter {
        private List<CategoryInfo> items;

        public MyCategoryAdapter(List<CategoryInfo> item) {
            this.items = item;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call inflates a fresh row and ignores convertView, so chips are never added twice
         * to a recycled FlowLayout.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_edit_tags_activity, parent, false);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.categoryText = (TextView) convertView.findViewById(R.id.tv_category);
            viewHolder.categoryFlow = (FlowLayout) convertView.findViewById(R.id.fl_category);
            if (parentCatesList != null) {
                // Row titles are read from parentCatesList, the same list passed in as items.
                viewHolder.categoryText.setText(parentCatesList.get(position).getName());
            }
            viewHolder.categoryFlow.setVerticalSpacing(ScreenUtils.dpToPx(16));
            viewHolder.categoryFlow.setHorizontalSpacing(ScreenUtils.dpToPx(8));
            if (catesList != null) {
                // The position guard covers the first round, when catesList may still be shorter
                // than parentCatesList.
                if (position < catesList.size()) {
                    List<CategoryInfo> cates = catesList.get(position);
                    if (cates != null) {
                        for (int i = 0; i < cates.size(); i++) {
                            CategoryInfo cateInfo = cates.get(i);
                            TextView textView = initTagItem(cateInfo);
                            viewHolder.categoryFlow.addView(textView);
                            // Selection is restored from tempTags, so picks survive the rows being
                            // rebuilt.
                            textView.setSelected(tempTags.contains(cateInfo));
                        }
                    }
                }
            }
            return convertView;
        }
    }

}
