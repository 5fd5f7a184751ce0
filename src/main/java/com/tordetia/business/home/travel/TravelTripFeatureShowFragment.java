/*
 * Lets the user pick up to four feature tags from a list fetched from the server. The starting
 * selection comes from the "tags" string array in the arguments. It is copied into selectedTags
 * and into the working list tempTags before the tag request is sent. When the request answers,
 * each tag becomes a clickable TextView in a FlowLayout, and clicks edit tempTags. On leaving,
 * tempTags is joined with "/" and handed either to a DataSendBackListener or to the host activity
 * as an Intent result under TAG_KEY.
 */
package com.tordetia.business.home.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.app.MainApplication;
import com.tordetia.service.R;
import com.tordetia.util.FlowLayout;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ScreenUtils;
import com.lab.logtrack.LogTrack;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelTripFeatureShowFragment extends CustomUiFragment implements IProxyCallback {
    private static final String TAG = "TripEditActivity";
    /**
     * Tags from the server. While this is empty, tryFetchTags treats the tags as not yet loaded.
     */
    private List<String> tags = new ArrayList<String>();
    /**
     * The committed selection. tempTags is the working copy that tag clicks change.
     */
    public List<String> selectedTags = new ArrayList<String>();


    /**
     * Set while a tag request is in flight, so tryFetchTags does not send a second one.
     * onProxyResult clears it.
     */
    private boolean isFetchingTags = false;
    /**
     * Passes this fragment as the callback, so the server reply arrives in onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);
    public static final String TAG_KEY = "trip_tag_key";
    /**
     * The click handler enforces this limit, and initView shows it in the limit text.
     */
    public static final int MAX_TAG_SIZE = 4;

    public int widthSize = 3;

    @Bind(R.id.tags_layout)
    protected ScrollView mTagLayout;
    @Bind(R.id.progress_bar)
    protected ProgressBar mLoadingProgress;
    private View view;
    @Bind(R.id.tags_limit_num)
    TextView tagsLimitNum;
    private String[] featureArray;
    /**
     * Must be set through setResultListener before the top-bar back button is pressed, because
     * onTopbarLeftPress calls it without a null check.
     */
    private DataSendBackListener mDataSendBackListenr;

    private int buttonHeight = ScreenUtils.dpToPx(30);
    public List<String> tempTags = new ArrayList<>();
    /**
     * Holds the same array as featureArray. revertTags copies it into selectedTags.
     */
    private String[] tagsOutPut;

    /**
     * Stores the preselected tags under the "tags" key, which onCreateView reads back.
     */
    public static TravelTripFeatureShowFragment newInstance(String[] responses) {
        TravelTripFeatureShowFragment featureShowFragment = new TravelTripFeatureShowFragment();
        Bundle budle = new Bundle();
        budle.putStringArray("tags", responses);
        featureShowFragment.setArguments(budle);
        return featureShowFragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.middleText = getString(R.string.filter_option_featured);
        customUiConfig.leftText = getString(R.string.back_icon);
        return customUiConfig;
    }

    @Override
    public void onTopbarLeftPress() {
        // An empty selection joins to "", so the listener gets the "no limit" string instead of
        // empty text.
        if (TextUtils.isEmpty(retriveTagsText())) {
            mDataSendBackListenr.dataSendBack(getString(R.string.value_no_limit));
        } else {
            mDataSendBackListenr.dataSendBack(retriveTagsText());
        }
        getHostActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, Android would not call onCreateOptionsMenu, and the save menu would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_select_feature);
        ButterKnife.bind(this, view);

        featureArray = getArguments().getStringArray("tags");
        tagsOutPut = featureArray;
        // The selection is restored before the fetch, so tempTags is ready when buildViews marks
        // the selected items.
        revertTags();
        tryFetchTags();
        return view;
    }

    @Override
    public void initView() {
        tagsLimitNum.setText(String.format(getResources().getString(R.string.trip_attribute_tag_limit), MAX_TAG_SIZE));
    }

    public void tryFetchTags() {
        if (tags.isEmpty() && !isFetchingTags) {
            fetchTags();
        }

    }


    public void revertTags() {
        if (null != tagsOutPut) {
            // Builds a new list, so selectedTags and tempTags stop being the same object. If the
            // array is null, the current selectedTags is kept and copied into tempTags.
            selectedTags = new ArrayList<>();
            for (String tagsOut : tagsOutPut)
                selectedTags.add(tagsOut);
        }
        tempTags.clear();
        tempTags.addAll(selectedTags);
    }


    public void fetchTags() {
        isFetchingTags = true;
        com.tordetia.apiservice.ServiceApi.getServiceTags(mApiProxy);
    }


    private void inflateTags() {
        mLoadingProgress.setVisibility(View.GONE);
        mTagLayout.setVisibility(View.VISIBLE);

        buildViews();
    }

    private TextView initTagItem(String category) {
        TextView textView = new TextView(getHostActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setText(category);
        // The tag string is stored on the view so the click handler can read the category back
        // from it.
        textView.setTag(category);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int p16 = ScreenUtils.dpToPx(16);
        int p8 = ScreenUtils.dpToPx(8);
        textView.setPadding(p16, p8, p16, p8);
        // The selector background and the color state list change the item's look when its
        // selected state changes.
        textView.setBackgroundResource(R.drawable.select_alpha_orange_corner);
        textView.setTextColor(getResources().getColorStateList(R.color.ct_white_qiaomai));
        textView.setOnClickListener(onClickListener);
        return textView;
    }

    private void buildViews() {
        mTagLayout.clearFocus();
        FlowLayout flowLayout = new FlowLayout(getHostActivity());
        for (int i = 0; i < tags.size(); i++) {
            String category = String.valueOf(tags.get(i));
            TextView item = initTagItem(String.valueOf(tags.get(i)));
            flowLayout.addView(item);
            // An item starts selected only when the restored selection already contains its tag.
            item.setSelected(tempTags.contains(category));
        }
        mTagLayout.addView(flowLayout);
    }

    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String category = (String) v.getTag();
            // For example, with four tags chosen, a fifth click shows the limit toast and changes
            // nothing. Clicking a chosen tag still deselects it.
            if (v.isSelected()) {
                LogTrack.logDebugWithTag("omg", "deselect " + category);
                tempTags.remove(category);
                v.setSelected(false);
            } else if (tempTags.size() >= MAX_TAG_SIZE) {
                ToastUtils.showToast(getString(R.string.trip_attribute_tag_limit, MAX_TAG_SIZE));
            } else {
                LogTrack.logDebugWithTag("omg", "select " + category);
                v.setSelected(true);
                tempTags.add(category);
            }
        }
    };

    /**
     * Save tags locally
     */
    protected void saveTags() {
        // After this, selectedTags and tempTags are the same list, so later clicks change both.
        selectedTags = tempTags;
    }

    protected String retriveTagsText() {
        saveTags();
        // For example, ["a", "b"] gives "a/b", and an empty selection gives "".
        return TextUtils.join("/", selectedTags);
    }

    private LinearLayout initLineWrapper() {
        LinearLayout lineWrapper = new LinearLayout(getHostActivity());
        lineWrapper.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int m5 = ScreenUtils.dpToPx(5);
        int m8 = ScreenUtils.dpToPx(8);
        lineParams.setMargins(m5, m8, m5, m5);
        lineWrapper.setLayoutParams(lineParams);
        return lineWrapper;
    }

    private LinearLayout.LayoutParams initInnerTagWidth() {
        int pageWidth = ScreenUtils.getScreenWidth();
        int m5 = ScreenUtils.dpToPx(5);

        int containerWidth = pageWidth - 2 * (m5 + m5) - 2 * (m5 + m5);
        int w = containerWidth / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, buttonHeight);
        int m4 = ScreenUtils.dpToPx(4);
        layoutParams.setMargins(m4, 0, m4, 0);
        return layoutParams;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getHostActivity().getMenuInflater().inflate(R.menu.ct_menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void saveAction() {
        saveTags();
        Intent intent = new Intent();
        // retriveTagsText calls saveTags again, so the text matches the current tempTags.
        intent.putExtra(TAG_KEY, retriveTagsText());
        // The activity returns RESULT_OK with the joined tags under TAG_KEY, then finishes.
        getHostActivity().setResult(getHostActivity().RESULT_OK, intent);
        getHostActivity().finish();
    }

    @Override
    public boolean onBackPressed() {
        saveAction();
        // Runs after the result is set and finish() has been called on the host activity.
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> data) {
        CtApiResponse response = (CtApiResponse) data.getData();

        // Ignores replies for other API names. A null reply gets through here so that the else
        // branch below can clear the fetching flag.
        if (response == null || "getServiceTags".equals(response.getApiName())) {
            if (response != null && response.isResponseNormal()) {
                // The tag views are built and shown only when the result is a List.
                if (response.result instanceof List) {
                    try {
                        List<String> results = (List<String>) response.result;
                        tags = results;
                    } catch (Exception e) {
                        LogTrack.logDebugWithTag("get tags", "error" + e.getMessage());
                    }

                    isFetchingTags = false;
                    inflateTags();
                }
            } else {
                // A null or abnormal reply clears the flag, so a later tryFetchTags call can send
                // the request again.
                isFetchingTags = false;
            }
        }
        return false;
    }


    /**
     * 设置结果监听器
     *
     * @param listener
     */
    public void setResultListener(DataSendBackListener listener) {
        mDataSendBackListenr = listener;
    }

    /**
     * The callback that onTopbarLeftPress uses to pass back the "/"-joined tags, or the "no limit"
     * string.
     */
    public interface DataSendBackListener {
        void dataSendBack(String data);
    }
}
