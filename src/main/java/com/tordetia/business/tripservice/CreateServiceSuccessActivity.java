/*
 * Shows the screen reached after a service is created. onCreate inflates the layout, binds the
 * views and calls initData. initData leaves only the return view visible and hides the info guide
 * and the submit view. Tapping return opens the index screen on its first tab and closes this
 * screen.
 */
package com.tordetia.business.tripservice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.home.IndexActivity;
import com.tordetia.service.R;
import com.lab.app.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 创建服务引导页面
 */
public class CreateServiceSuccessActivity extends BaseActivity{
    @Bind(R.id.complete_info_guide)
    protected LinearLayout completeInfoView;
    @Bind(R.id.submit_action)
    TextView submitAction;
    @Bind(R.id.author_img)
    CircleImageView authorImg;
    @Bind(R.id.return_action)
    View returnAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_create_service_sucess);

        // This must come after setContentView, because binding looks the views up in the content
        // just set, and initData needs the bound fields to be non-null.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.return_action)
    public void returnTripList(){
        IndexActivity.gotoTab(this,0);
        // finish removes this screen from the back stack, so pressing back on the index screen
        // does not come back here.
        finish();
    }

    private void  initData(){
        completeInfoView.setVisibility(View.GONE);
        returnAction.setVisibility(View.VISIBLE);
        submitAction.setVisibility(View.GONE);
    }
}
