/*
 * Screen for editing a service description that mixes text and pictures in a PicTextEditView. On
 * start it loads the existing description and pictures from the ServiceInfo extra, if one is
 * given, and asks for an OSS token; when the token arrives in onProxyResult, an OssService built
 * from it is handed to the view. Picked images come back through onActivityResult and EasyImage
 * and are inserted into the view. Save returns the content under desc and the picture list under
 * pic_list with RESULT_OK.
 */
package com.tordetia.business.tripservice;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.tordetia.apiservice.OssTokenApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.presenter.TripEditPresenter;
import com.tordetia.service.R;
import com.lab.app.BaseActivity;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.photopicker.EasyImage;
import com.lab.photopicker.EasyImageCallback;
import com.lab.utils.imageupload.imp.OssService;
import com.lab.utils.imageupload.model.OssTokenObject;
import com.lab.widget.PicTextEditView;

import java.io.File;

/**
 * 编辑线路描述: 图文混排, 图片传到 OSS; 保存时把描述和图片列表交回
 */
public class TripDescriptionActivity extends BaseActivity implements IProxyCallback {

    private PicTextEditView mPicTextEditView;
    /**
     * Delivers API results to this activity's onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_description);
        setTitle(R.string.trip_attribute_description);
        mPicTextEditView = (PicTextEditView) findViewById(R.id.pic_text_edit_view);
        mPicTextEditView.setActivity(this);
        mPicTextEditView.setUid(LoginInstance.getInstance().getUserInfo().getUid());
        ServiceInfo serviceInfo = (ServiceInfo) getIntent().getSerializableExtra(TripEditPresenter.SERVICE_INFO_KEY);
        // Without a ServiceInfo the view starts empty.
        if (serviceInfo == null) {
            mPicTextEditView.setDescription(null, null, null);
        } else {
            mPicTextEditView.setDescription(serviceInfo.getServiceDescript(), serviceInfo.getBackPic(), serviceInfo.getPic());
        }
        findViewById(R.id.add_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicTextEditView.pickImage();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is built before deletePendingImages runs, so it holds the content and
                // pictures as they were when save was tapped.
                Intent data = new Intent().putExtra("desc", mPicTextEditView.getContent())
                        .putStringArrayListExtra("pic_list", mPicTextEditView.getPictures());
                mPicTextEditView.deletePendingImages();
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Until the token arrives the view has no OssService.
        requestImageToken();
    }

    public void requestImageToken() {
        OssTokenApi.getMobileOssToken(mApiProxy);
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        CtApiResponse response = (CtApiResponse) result.getData();
        // Only a normal response carrying an OssTokenObject sets up the upload service; any other
        // result changes nothing.
        if (response.isResponseNormal() && response.result instanceof OssTokenObject) {
            OssService ossService = new OssService();
            ossService.initOss((OssTokenObject) response.result);
            mPicTextEditView.setOssService(ossService);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to EasyImage, which decides whether it belongs to the picker;
        // errors and cancels do nothing.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new EasyImageCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source) {
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                // The file is decoded without options, so at full size, and passed to the view
                // together with the file itself.
                mPicTextEditView.insertImage(BitmapFactory.decodeFile(imageFile.getAbsolutePath()), imageFile);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source) {
            }
        });
    }
}
