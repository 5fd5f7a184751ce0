/*
 * Edits a service's highlights as a list of editable CombinationItemView rows, one per line of
 * ServiceInfo.getHighLight(). initView splits the stored text on newlines into rows. The tv_add
 * button appends an empty row with a hint, and the top-bar right button toggles a delete mode that
 * shows or hides each row's trash icon. Leaving by either back path runs saveAction, which joins
 * the non-empty rows with newlines, stores the result with setHighLight and reports through the
 * callback given to setResultCallBack.
 */
package com.tordetia.business.tripservice;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.component.item.CombinationItemView;
import com.tordetia.service.R;
import com.tordetia.util.SpanUtils;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;

public class CreateTripDescHighlightsFragment extends CustomUiFragment {

    @Bind(R.id.ll_container)
    LinearLayout container;

    @Bind(R.id.ll_item_container)
    LinearLayout itemContainer;

    @Bind(R.id.desc)
    TextView desc;


    /**
     * Holds the text that saveAction assembles from the rows.
     */
    private StringBuilder builder = new StringBuilder();
    /**
     * True while the right button offers delete and the trash icons are hidden; false while it
     * offers finish and the icons are shown.
     */
    private boolean isDel = true;

    public static CreateTripDescHighlightsFragment newInstance(ServiceInfo serviceInfo) {
        CreateTripDescHighlightsFragment fragment = new CreateTripDescHighlightsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service_info", serviceInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.trip_attribute_highlight);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        config.rightText = getString(R.string.operation_delete);
        return config;
    }

    private ServiceInfo serviceInfo;

    /**
     * saveAction calls this without a null check, so setResultCallBack must be called before the
     * user leaves.
     */
    private CreateTripDescFragment.OnResultCallback onResultCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_create_desc_highlight);
        if (getArguments() != null) {
            serviceInfo = (ServiceInfo) getArguments().getSerializable("service_info");
        }
        return root;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getView());

        if (serviceInfo != null) {
            String highLight = serviceInfo.getHighLight();
            if (!TextUtils.isEmpty(highLight)) {
                // Clears existing rows before rebuilding, so running initView again does not
                // duplicate them.
                itemContainer.removeAllViews();
                // String.split drops trailing empty strings, so "a\nb\n" gives two rows, while
                // "a\n\nb" still gives an empty middle row.
                String[] arr = highLight.split("\n");
                for (int i = 0; i < arr.length; i++) {
                    CombinationItemView combinationItemView = new CombinationItemView(getActivity());
                    combinationItemView.setContent(arr[i]);
                    itemContainer.addView(combinationItemView);
                }
            }
        }

    }

    @Override
    public void initListener() {
        SpannableStringBuilder ssb;
        // Unlike initView, this reads serviceInfo without a null check, so the fragment needs its
        // argument. The example link uses the first category, or "" when the list is null or
        // empty.
        if (serviceInfo.getCateList() != null && serviceInfo.getCateList().size() != 0) {
            ssb = SpanUtils.clickableColorText(getString(R.string.trip_content_highlight_desc_2),
                    getString(R.string.trip_content_intro_see_example),
                    getHostActivity(),
                    "highlights",
                    serviceInfo.getCateList().get(0).getCategory());
        } else {
            ssb = SpanUtils.clickableColorText(getString(R.string.trip_content_highlight_desc_2),
                    getString(R.string.trip_content_intro_see_example),
                    getHostActivity(),
                    "highlights",
                    "");
        }
        desc.setText(ssb);
        desc.setClickable(true);
        // A LinkMovementMethod is what lets the clickable span in desc receive taps; the override
        // only delegates to the superclass.
        desc.setMovementMethod(new LinkMovementMethod() {
            @Override
            public void onTakeFocus(TextView widget, Spannable buffer, int direction) {
                super.onTakeFocus(widget, buffer, direction);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onTopbarRightPress() {
        // Entering delete mode relabels the button to finish and shows every current row's trash
        // icon, and the other branch reverses both. The loops touch only the rows that exist at
        // the moment of the press.
        if (isDel) {
            mTopbarRightArea.setText(R.string.operation_finish);
            isDel = false;
            if (itemContainer.getChildCount() != 0) {
                int count = itemContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    // The cast relies on every child being a CombinationItemView, which is the
                    // only view type this class adds.
                    CombinationItemView itemView = (CombinationItemView) itemContainer.getChildAt(i);
                    itemView.setTrashIconVisible(true);
                }
            }
        } else {
            mTopbarRightArea.setText(R.string.operation_delete);
            if (itemContainer.getChildCount() != 0) {
                int count = itemContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    CombinationItemView itemView = (CombinationItemView) itemContainer.getChildAt(i);
                    itemView.setTrashIconVisible(false);
                }
            }
            isDel = true;
        }

    }

    @OnClick(R.id.tv_add)
    public void addItem() {
        CombinationItemView itemView = new CombinationItemView(getActivity());
        itemView.setTextHint(getString(R.string.trip_content_highlight_desc_1));
        itemContainer.addView(itemView);
    }

    /**
     * Walks the rows in order and skips empty ones. Every non-empty row except the last child gets
     * a trailing newline, so rows "A", "", "B" give "A\nB".
     */
    private void saveAction() {
        int count = itemContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            CombinationItemView itemView = (CombinationItemView) itemContainer.getChildAt(i);
            String text = itemView.getContent();
            if (!TextUtils.isEmpty(text)) {
                if (i != count - 1) {
                    builder.append(text + "\n");
                } else {
                    builder.append(text);
                }

            }
        }
        serviceInfo.setHighLight(builder.toString());
        // In CreateTripDescFragment, this callback re-tints the highlights row.
        onResultCallback.onResultBack(serviceInfo);
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed(false);
    }

    @Override
    public boolean onBackPressed(boolean fromActionBar) {
        // Saving happens before the superclass handles the back press.
        saveAction();
        return super.onBackPressed(fromActionBar);
    }

    public void setResultCallBack(CreateTripDescFragment.OnResultCallback listener) {
        this.onResultCallback = listener;
    }
}
