/*
 * Queues local image paths and uploads them one at a time through QiniuService, turning each
 * uploaded URL into a PictureDescription that is added to the view. uploadPicList does nothing
 * when the queue is empty; otherwise it requests an upload token and only on success starts the
 * loop. Each step polls one path, and the next step starts only from the success callback, so
 * uploads within a run go one after another. cancelUpload sets a stop flag and clears the queue so
 * the loop ends at the next success.
 */
package com.tordetia.business.tripservice.presenter;

import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.tripservice.model.PictureDescription;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.ui.TripEditPicView;
import com.lab.app.BaseFragment;
import com.lab.mvp.presenter.Presenter;
import com.lab.utils.photo.PhotoPickerLauncher;
import com.lab.utils.ListUtils;
import com.lab.utils.imageupload.imp.QiniuService;
import com.lab.utils.imageupload.model.QiniuTokenObject;
import com.lab.utils.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Describe: 上传
 */
public class TripEditPicPresenter implements Presenter<TripEditPicView> {

    /**
     * Null after detachView; upload callbacks check it before use.
     */
    private TripEditPicView mTripEditView;
    private ServiceInfo mServiceInfo;

    /**
     * Paths waiting to upload, filled by the append methods, drained by the loop and cleared by
     * cancelUpload.
     */
    private Queue<String> waitUploadList = new ConcurrentLinkedQueue<>();

    /**
     * Zero-based count of items finished in the current run, used with uploadSize to show counts
     * such as 2 of 3.
     */
    private int uploadPosition = 0;
    /**
     * Queue size captured when the run starts, so the total shown stays fixed while items are
     * polled.
     */
    private int uploadSize = 0;

    /**
     * Reset to false by startUpload and set by cancelUpload to stop the loop from continuing.
     */
    private boolean uploadTerminal = false;

    @Override
    public void attachView(TripEditPicView view) {
        mTripEditView = view;
    }

    @Override
    public void detachView() {
        mTripEditView = null;
    }

    public void initServiceInfo(ServiceInfo serviceInfo) {
        mServiceInfo = serviceInfo;
    }

    public void addPhoto(BaseFragment fragment, int code) {
        // The picker starts at the number of pictures the service already has, or 0 when its list
        // is null.
        int index = mServiceInfo.getPictureDescriptionList() == null ? 0 : mServiceInfo.getPictureDescriptionList().size();
        PhotoPickerLauncher.launchImagePicker(fragment, code, index);
    }

    private boolean needUpload() {
        return waitUploadList.size() > 0;
    }

    public void appendUploadList(List<String> pathList) {
        if (!ListUtils.isEmpty(pathList)) {
            for (String path : pathList) {
                waitUploadList.add(path);
            }
        }
    }

    public void appendUploadPath(String path) {
        waitUploadList.add(path);
    }

    private void upload() {
        QiniuService.INSTANCE.requestTokenObject(new QiniuService.RequestQiniuTokenCallback() {
            @Override
            public void onSuccess(QiniuTokenObject qiniuTokenObject) {
                startUpload();
            }

            @Override
            public void onFailed(String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }
        });
    }

    private void startUpload() {
        // With three paths queued, the view first shows 1 of 3 at progress 0.
        uploadPosition = 0;
        uploadTerminal = false;
        uploadSize = waitUploadList.size();
        uploadLoopAsync();
    }

    private void uploadLoopAsync() {
        // Returns without touching the view when nothing is queued.
        if (waitUploadList.peek() == null) {
            return;
        }

        mTripEditView.showUploading(uploadPosition + 1, uploadSize, 0);
        String waitObject = waitUploadList.poll();
        File photoFile = new File(waitObject);
        // The object name is built from the logged-in user's uid, so a user must be logged in.
        QiniuService.INSTANCE.asyncPutImage(QiniuService.getObjectName(LoginInstance.getInstance().getUserInfo().getUid()), photoFile.getAbsolutePath(), new QiniuService.UploadCallback() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.showToast(errorMessage);
                if (mTripEditView != null) {
                    mTripEditView.hideUploading();
                }
                // After a failure the indicator is hidden and no next path is polled, so remaining
                // paths stay queued for a later uploadPicList.
                uploadPosition++;
            }

            @Override
            public void onSuccess(String url) {
                // If the view is detached the URL is discarded and the loop stops.
                if (mTripEditView == null) {
                    return;
                }
                PictureDescription pictureDescription = new PictureDescription();
                pictureDescription.setUrl(url);
                mTripEditView.addPictureDescription(pictureDescription);
                uploadPosition++;

                // Continues while paths remain and no cancel was requested; otherwise the run ends
                // and the indicator is hidden.
                if (waitUploadList.peek() != null && !uploadTerminal) {
                    uploadLoopAsync();
                } else {
                    mTripEditView.hideUploading();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (mTripEditView != null) {
                    mTripEditView.showUploading(uploadPosition + 1, uploadSize, progress);
                }
            }
        });
    }

    public void uploadPicList() {
        if (needUpload()) {
            upload();
        }
    }

    public boolean cancelUpload() {
        // Setting the flag and clearing the queue keeps a pending success callback from starting
        // another upload; this needs an attached view and always returns true.
        uploadTerminal = true;
        waitUploadList.clear();
        QiniuService.INSTANCE.cancelUpload();
        mTripEditView.hideUploading();
        return true;
    }

}
