/*
 * Lets the user edit a service's description text. newInstance stores the ServiceInfo in the
 * arguments, and onCreateView reads it back. initView binds the views and fills the word-count
 * view with the current description. initListener shows a hint with a clickable example link
 * chosen by the first category. Going back, by the top bar or the back key, writes the edited text
 * into the ServiceInfo and hands it to the callback registered through setResultCallBack.
 */
package com.tordetia.business.tripservice;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.tripservice.model.CategoryInfo;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.service.R;
import com.tordetia.util.SpanUtils;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.widget.WordCountView;

public class CreateTripDetailFragment extends CustomUiFragment {

    @Bind(R.id.wcv_detail)
    WordCountView wcvDetail;
    @Bind(R.id.desc)
    TextView desc;
    /**
     * Must be set before the user goes back, because saveAction calls it directly.
     */
    public CreateTripDescFragment.OnResultCallback onResultCallback;
    private ServiceInfo serviceInfo;

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.trip_content_detail);
        return config;
    }

    public static CreateTripDetailFragment newInstance(ServiceInfo serviceinfo) {
        CreateTripDetailFragment fragment = new CreateTripDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("service_info", serviceinfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_create_trip_detail);
        if (getArguments() != null) {
            // Without arguments serviceInfo stays null, and initView then leaves the text empty.
            serviceInfo = (ServiceInfo) getArguments().getSerializable("service_info");
        }
        return view;
    }

    @Override
    public void initView() {
        // getView() returns the layout created in onCreateView, so binding depends on that view
        // already existing.
        ButterKnife.bind(this, getView());
        if (serviceInfo != null) {
            wcvDetail.setText(serviceInfo.getServiceDescript());
        }
    }

    @Override
    public void initListener() {

        SpannableStringBuilder ssb = null;
        // The example link uses the first category's name; with a null or empty list, an empty
        // string is passed instead.
        if(serviceInfo.getCateList() != null && serviceInfo.getCateList().size() != 0) {
            ssb = SpanUtils.clickableColorText(
                    getString(R.string.trip_content_detail_desc_2),
                    getString(R.string.trip_content_intro_see_example),
                    getHostActivity(),
                    "tripdetail",
                    ((CategoryInfo) serviceInfo.getCateList().get(0)).getCategory());
        } else {
            ssb = SpanUtils.clickableColorText(
                    getString(R.string.trip_content_detail_desc_2),
                    getString(R.string.trip_content_intro_see_example),
                    getHostActivity(),
                    "tripdetail",
                    "");
        }

        desc.setText(ssb);
        // LinkMovementMethod lets taps reach the clickable spans; the override only calls its
        // parent.
        desc.setClickable(true);
        desc.setMovementMethod(new LinkMovementMethod() {
            @Override
            public void onTakeFocus(TextView widget, Spannable buffer, int direction) {
                super.onTakeFocus(widget, buffer, direction);
            }
        });
    }

    private void saveAction() {
        // Copies the edited text into the same ServiceInfo object that is then passed to the
        // callback.
        String content = wcvDetail.getContent();
        serviceInfo.setServiceDescript(content);
        onResultCallback.onResultBack(serviceInfo);
    }

    public void setResultCallBack(CreateTripDescFragment.OnResultCallback callBack) {
        onResultCallback = callBack;
    }

    @Override
    public void onTopbarLeftPress() {
        // Sends the top-bar back button through onBackPressed so that it also saves.
        onBackPressed(false);
    }

    @Override
    public boolean onBackPressed(boolean press_key) {
        // Saving happens before the parent handles the back action, so both exits report the
        // edited text.
        saveAction();
        return super.onBackPressed(press_key);
    }
}
