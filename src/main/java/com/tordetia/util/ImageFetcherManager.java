/*
 * Starts the system image-crop activity for an activity or fragment host and has it write a JPEG
 * into a file the caller chooses. The constructors record the host type: 1 for an activity, 2 for
 * a fragment, whose activity is taken from it. crop checks the host, validates the source and
 * output files and fills in default sizes. It then starts the crop with request code 1003, so the
 * host's onActivityResult receives the outcome.
 */
package com.tordetia.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lab.app.BaseActivity;

import java.io.File;

/**
 * 图片获取控制类，目前提供裁剪图片功能
 */
public class ImageFetcherManager {

    /**
     * Records which screen asked for the image; the constructors store it.
     */
    public enum Source {
        SELF_INFO_SELECT,
        CREATE_SERVICE,
        SELF_HOME_PAGE_EDITOR
    }


    public static class CompressImageParam {
        public static enum CropType {
            LEFT_TOP,
            LEFT_BOTTOM,
            RIGHT_BOTTOM,
            RIGHT_TOP,
            CENTER
        }

        public static enum CompressSizeType {
            SMALLER_SIZE,
            LARGER_SIZE
        }
    }

    /**
     * Pairs of zero or negative values are ignored by crop, which keeps its defaults of 1:1 and
     * 800x800.
     */
    public static class CropParam {
        public int aspectX;
        public int aspectY;
        public int outputX;
        public int outputY;
    }

    public static interface ImageCompressCallback {
        public void onImageCompressSuccess(File file);

        public void onImageCompressCancelled();

        public void onImageCompressFailure();
    }

    //<editor-fold desc="内部变量">
    private BaseActivity activity;
    private Fragment fragment;
    /**
     * 1 selects the activity route and 2 the fragment route in crop and isHostAvailable.
     */
    private int hostType;
    private Source source;
    private File outputFile;
    //</editor-fold>

    //<editor-fold desc="生命周期">
    public ImageFetcherManager(BaseActivity activity, Source source) {
        this.activity = activity;
        this.source = source;
        this.hostType = 1;
    }

    public ImageFetcherManager(Fragment fragment, Source source) {
        this.fragment = fragment;
        this.source = source;
        if (fragment != null) {
            try {
                // If the cast fails, activity stays null, so isHostAvailable returns false and
                // crop declines.
                this.activity = (BaseActivity) fragment.getActivity();
            } catch (Exception ex) {
            }
        }
        this.hostType = 2;
    }

    //</editor-fold>

    //<editor-fold desc="对外接口">

    /**
     * 裁剪图片（异步返回）
     *
     * @param originFilePath 裁剪源图片的地址
     * @param outputFile     保存裁剪图片的文件
     * @param param          裁剪参数
     * @return 是否已发起裁剪
     */
    public boolean crop(File originFilePath, File outputFile, CropParam param) {
        // Cleared first so that a rejected call leaves no earlier output file behind.
        this.outputFile = null;
        if (!isHostAvailable()) {
            return false;
        }
        // The source must be an existing regular file.
        if (originFilePath == null || !originFilePath.isFile() || TextUtils.isEmpty(originFilePath.getAbsolutePath())) {
            return false;
        }
        this.outputFile = outputFile;
        if (this.outputFile == null) {
            return false;
        }
        int aspectX = 1;
        int aspectY = 1;
        int outputX = 800;
        int outputY = 800;
        // Each pair replaces the defaults only when both values are positive. For example, aspect
        // 16 and 0 keeps 1:1, while output 1080 and 720 gives 1080x720.
        if (param != null) {
            if (param.aspectX > 0 && param.aspectY > 0) {
                aspectX = param.aspectX;
                aspectY = param.aspectY;
            }
            if (param.outputX > 0 && param.outputY > 0) {
                outputX = param.outputX;
                outputY = param.outputY;
            }

        }

        //调用系统裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(originFilePath), "image/*");
        // crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // 宽高比
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // 宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        //设置为不返回数据
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.outputFile));
        if (hostType == 1) {
            activity.startActivityForResult(intent, 1003);
        } else if (hostType == 2) {
            // Starting from the fragment sends the result to the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 1003);
        }
        return true;
    }


    //</editor-fold>

    //<editor-fold desc="主体功能私有方法">
    private boolean isHostAvailable() {
        // A fragment host also needs the activity taken from it.
        if (hostType == 1) {
            return activity != null;
        } else if (hostType == 2) {
            return activity != null && fragment != null;
        }
        return false;
    }
    //</editor-fold>
}
