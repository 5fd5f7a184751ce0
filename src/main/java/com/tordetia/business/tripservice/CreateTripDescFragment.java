/*
 * Hub screen for a trip service's description, with one row each for the story, the detail text
 * and the highlights of the ServiceInfo passed to newInstance. Each row's left icon is tinted
 * R.color.apple_7ecc1e when its text field on mServiceInfo is non-empty, and R.color.ganshi_ded8d7
 * when it is empty. Tapping a row pushes the matching editor fragment with the same ServiceInfo
 * and a callback that re-tints only that row. Leaving the screen by the top-bar back icon or the
 * back key posts a ServiceChangeEvent for FormType.DESCRIPTION on RxBus.
 */
package com.tordetia.business.tripservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.tripservice.event.ServiceChangeEvent;
import com.tordetia.business.tripservice.model.FormType;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.jumper.FragmentReplacer;
import com.lab.rx.bus.RxBus;

public class CreateTripDescFragment extends CustomUiFragment {

    @Bind(R.id.il_trip_story)
    ItemLayout mTripStroyLayout;

    @Bind(R.id.il_trip_detail)
    ItemLayout mTripDetailLayout;

    @Bind(R.id.il_trip_highlights)
    ItemLayout mTripHighlightLayout;

    /**
     * Read from the arguments in onCreateView. It is null when no arguments were set, and then
     * initView leaves the rows untinted.
     */
    private ServiceInfo mServiceInfo;


    /**
     * Editors call onResultBack after writing their field into the ServiceInfo they were given.
     */
    public interface OnResultCallback {
        void onResultBack(ServiceInfo serviceInfo);
    }

    /**
     * The ServiceInfo travels as a Serializable under "service_info", the same key the editor
     * fragments read.
     */
    public static CreateTripDescFragment newInstance(ServiceInfo serviceInfo) {
        CreateTripDescFragment fragment = new CreateTripDescFragment();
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
        config.middleText = getString(R.string.trip_content_detail);
        return config;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_create_trip_desc);
        if (getArguments() != null) {
            // Restores the ServiceInfo that newInstance put in the arguments.
            mServiceInfo = (ServiceInfo) getArguments().getSerializable("service_info");
        }
        return root;
    }

    @Override
    public void initView() {
        // Binding must come before the render calls, because they write to the three ItemLayout
        // fields.
        ButterKnife.bind(this, getView());

        // The render helpers dereference mServiceInfo without checks, which is why this guard is
        // needed.
        if (mServiceInfo != null) {
            renderDescriptionStory();
            renderServiceDescript();
            renderHighLight();
        }

    }

    /**
     * Same rule as renderServiceDescript and renderDescriptionStory, applied to the highlights
     * text.
     */
    private void renderHighLight() {
        if (!TextUtils.isEmpty(mServiceInfo.getHighLight())) {
            mTripHighlightLayout.setLeftIconColor(ResHelper.getColor2(R.color.apple_7ecc1e));
        } else {
            mTripHighlightLayout.setLeftIconColor(ResHelper.getColor2(R.color.ganshi_ded8d7));
        }
    }

    private void renderServiceDescript() {
        if (!TextUtils.isEmpty(mServiceInfo.getServiceDescript())) {
            mTripDetailLayout.setLeftIconColor(ResHelper.getColor2(R.color.apple_7ecc1e));
        } else {
            mTripDetailLayout.setLeftIconColor(ResHelper.getColor2(R.color.ganshi_ded8d7));
        }
    }

    private void renderDescriptionStory() {

        if (!TextUtils.isEmpty(mServiceInfo.getServiceStory())) {
            mTripStroyLayout.setLeftIconColor(ResHelper.getColor2(R.color.apple_7ecc1e));
        } else {
            mTripStroyLayout.setLeftIconColor(ResHelper.getColor2(R.color.ganshi_ded8d7));
        }
    }

    @OnClick(R.id.il_trip_story)
    public void completeStory() {
        CreateTripDescStoryFragment fragment = CreateTripDescStoryFragment.newInstance(mServiceInfo);
        // The callback ignores the object it receives and re-reads mServiceInfo. The row therefore
        // shows the editor's change only when both fragments hold the same ServiceInfo instance.
        fragment.setResultCallBack(new OnResultCallback() {
            @Override
            public void onResultBack(ServiceInfo ret) {
                renderDescriptionStory();
            }

        });
        // The editor is placed in R.id.container of the host's custom fragment manager, tagged
        // with its class name.
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container, fragment,
                CreateTripDescStoryFragment.class.getName(), true);

    }

    @OnClick(R.id.il_trip_detail)
    public void completeTripDetail() {
        CreateTripDetailFragment fragment = CreateTripDetailFragment.newInstance(mServiceInfo);
        fragment.setResultCallBack(new OnResultCallback() {
            @Override
            public void onResultBack(ServiceInfo serviceInfo) {
                renderServiceDescript();
            }
        });
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container, fragment,
                CreateTripDetailFragment.class.getName(), true);

    }

    @OnClick(R.id.il_trip_highlights)
    public void completeHighlight() {
        CreateTripDescHighlightsFragment fragment = CreateTripDescHighlightsFragment.newInstance(mServiceInfo);
        fragment.setResultCallBack(new OnResultCallback() {
            @Override
            public void onResultBack(ServiceInfo serviceInfo) {
                renderHighLight();
            }
        });
        FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container, fragment,
                CreateTripDescHighlightsFragment.class.getName(), true);
    }

    /**
     * Posts on the shared RxBus to report that the description form changed. The event carries
     * only the form type, not the ServiceInfo.
     */
    private void saveAction() {
        RxBus.getInstance().post(new ServiceChangeEvent(FormType.DESCRIPTION));
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed(false);
    }

    @Override
    public boolean onBackPressed(boolean fromActionBar) {
        // The event is posted before the superclass handles the back press, whatever that returns.
        saveAction();
        return super.onBackPressed(fromActionBar);
    }
}
