/*
 * Edits a service's story text in a WordCountView. initView fills the view from
 * ServiceInfo.getServiceStory(). initListener sets the description text with a tappable example
 * link keyed "tripstory" plus the service's first category. Leaving by either back path runs
 * saveAction, which writes the view's content back with setServiceStory and then calls the result
 * callback so the caller can refresh.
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

import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.service.R;
import com.tordetia.util.SpanUtils;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.widget.WordCountView;

public class CreateTripDescStoryFragment extends CustomUiFragment {

    @Bind(R.id.wcv_story)
    WordCountView wcvStroy;

    @Bind(R.id.desc)
    TextView desc;


    public static CreateTripDescStoryFragment newInstance(ServiceInfo serviceInfo) {
        CreateTripDescStoryFragment fragment = new CreateTripDescStoryFragment();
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
        config.middleText = getString(R.string.trip_content_intro);
        return config;
    }

    /**
     * Public, and also set by setResultCallBack. saveAction calls it without a null check, so one
     * of the two must supply it before the user leaves.
     */
    public CreateTripDescFragment.OnResultCallback onResultCallback;

    private ServiceInfo serviceInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_create_desc_story);
        if (getArguments() != null) {
            serviceInfo = (ServiceInfo) getArguments().getSerializable("service_info");
        }
        return root;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getView());


        if (serviceInfo != null) {

            String story = serviceInfo.getServiceStory();

            wcvStroy.setText(story);
        }

    }

    @Override
    public void initListener() {
        SpannableStringBuilder ssb;
        // Unlike initView, there is no null check on serviceInfo here. The example link uses the
        // first category, or "" when the list is null or empty.
        if (serviceInfo.getCateList() != null && serviceInfo.getCateList().size() != 0) {
            ssb = SpanUtils.clickableColorText(getString(R.string.trip_content_intro_desc_2),
                    getString(R.string.trip_content_intro_see_example),
                    getHostActivity(),
                    "tripstory",
                    serviceInfo.getCateList().get(0).getCategory());
        } else {
            ssb = SpanUtils.clickableColorText(getString(R.string.trip_content_intro_desc_2),
                    getString(R.string.trip_content_intro_see_example),
                    getHostActivity(),
                    "tripstory",
                    "");
        }
        desc.setText(ssb);
        desc.setClickable(true);
        // LinkMovementMethod lets the clickable span in desc react to taps; the override only
        // calls the superclass.
        desc.setMovementMethod(new LinkMovementMethod() {
            @Override
            public void onTakeFocus(TextView widget, Spannable buffer, int direction) {
                super.onTakeFocus(widget, buffer, direction);
            }
        });
    }

    private void saveAction() {
        // Stored exactly as getContent returns it, with no trimming or emptiness check.
        String story = wcvStroy.getContent();
        serviceInfo.setServiceStory(story);
        // CreateTripDescFragment's callback uses this to re-tint its story row.
        onResultCallback.onResultBack(serviceInfo);
    }

    public void setResultCallBack(CreateTripDescFragment.OnResultCallback callBack) {
        this.onResultCallback = callBack;
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed(false);
    }

    @Override
    public boolean onBackPressed(boolean fromActionBar) {
        // Writes the story before the superclass processes the back press.
        saveAction();
        return super.onBackPressed(fromActionBar);
    }
}
