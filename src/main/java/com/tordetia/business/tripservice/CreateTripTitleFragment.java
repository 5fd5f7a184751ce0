/*
 * Title step of the service editor: it shows the ServiceInfo name in an edit box and, on the next
 * button, writes the trimmed title back into the ServiceInfo it holds. The modify flag from the
 * arguments picks what follows: in modify mode it posts a ServiceChangeEvent for the title and
 * goes back, otherwise it replaces the container with CreateTripEditMainFragment carrying the
 * updated info. Both arguments are read in onCreate, so the fragment has to be created through
 * newInstance.
 */
package com.tordetia.business.tripservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tordetia.business.tripservice.event.ServiceChangeEvent;
import com.tordetia.business.tripservice.model.FormType;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.service.R;
import com.tordetia.util.ViewUtils;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.jumper.FragmentReplacer;
import com.lab.rx.bus.RxBus;
import com.lab.utils.DimenUtils;

/**
 * 创建服务: 填写标题; 修改时保存后返回编辑页
 */
public class CreateTripTitleFragment extends CustomUiFragment {

    /**
     * Argument key; its value chooses between save-and-go-back and moving on to the next step.
     */
    public static final String MODIFY_FLAG = "modify_flag";

    private EditText mTitleEdit;
    private ServiceInfo serviceInfo;
    private boolean isModify;

    public static CreateTripTitleFragment newInstance(ServiceInfo serviceInfo, boolean isModify) {
        CreateTripTitleFragment fragment = new CreateTripTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service_info", serviceInfo);
        bundle.putBoolean(MODIFY_FLAG, isModify);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here so initView and clickNext can rely on both fields.
        serviceInfo = (ServiceInfo) getArguments().getSerializable("service_info");
        isModify = getArguments().getBoolean(MODIFY_FLAG);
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
        config.middleText = getString(R.string.trip_attribute_title);
        return config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_create_trip_title);
    }

    @Override
    public void initView() {
        mTitleEdit = ViewUtils.findEditText(getView(), R.id.et_trip_title);
        // Prefills the box with the current name so editing starts from the saved title.
        mTitleEdit.setText(serviceInfo.getName());
        TextView next = ViewUtils.findTextView(getView(), R.id.tvNext);
        // The same button reads save in modify mode and next when creating.
        next.setText(isModify ? R.string.operation_save : R.string.operation_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNext();
            }
        });
    }

    private void clickNext() {
        // Trimming makes a title of only spaces count as empty; then the box is marked invalid and
        // nothing is saved or navigated.
        String title = mTitleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            DimenUtils.markInvalid(mTitleEdit);
            return;
        }
        // The name is set only after the check passes, so an empty entry never overwrites the old
        // one.
        serviceInfo.setName(title);
        if (isModify) {
            // Modify mode: listeners on the bus learn that the title form changed, then the
            // fragment goes back.
            RxBus.getInstance().post(new ServiceChangeEvent(FormType.TITLE));
            onBackPressed();
        } else {
            // Create mode: the main edit fragment replaces this one in R.id.container, gets the
            // same ServiceInfo and is tagged with its class name.
            FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container,
                    CreateTripEditMainFragment.newInstance(serviceInfo), CreateTripEditMainFragment.class.getName(), true);
        }
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed();
    }
}
