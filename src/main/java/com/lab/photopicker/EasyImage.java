/*
 * Picks an image from the camera, or from a chooser offering gallery and camera. openChooser
 * creates an empty temp file, stores its path in default SharedPreferences and launches the intent
 * under REQ_SOURCE_CHOOSER. handleActivityResult must then be called from onActivityResult, where
 * it tells camera from gallery results by whether a data Uri came back, copying gallery images to
 * a file and reporting the stored file for camera shots.
 */
package com.lab.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.IOException;

/**
 * 从相册或相机取图: openChooser发起选择, handleActivityResult在onActivityResult中取回图片文件
 */
public class EasyImage implements EasyImageConfig {

    /**
     * SharedPreferences key of the last prepared camera file path.
     */
    private static final String KEY_PHOTO_PATH = "com.tordetia.service.photo_path";

    public enum ImageSource {
        GALLERY, CAMERA
    }

    public static void openChooser(Activity activity, String chooserTitle, boolean showGallery) {
        try {
            // IOException comes from temp file creation; it is only printed and nothing is
            // launched.
            activity.startActivityForResult(createChooserIntent(activity, chooserTitle, showGallery), REQ_SOURCE_CHOOSER);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void openChooser(Fragment fragment, String chooserTitle, boolean showGallery) {
        try {
            // The file is prepared with the host activity, while the result goes to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(createChooserIntent(fragment.getActivity(), chooserTitle, showGallery), REQ_SOURCE_CHOOSER);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 相机拍照写入新建的临时文件, 文件路径记下供取回结果时使用
     */
    private static Intent createChooserIntent(Context context, String chooserTitle, boolean showGallery) throws IOException {
        File photoFile = EasyImageFiles.createTempImageFile(context);
        // Stored in preferences rather than a field so the result can still be matched after the
        // activity is recreated; commit writes before launching.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_PHOTO_PATH, photoFile.getAbsolutePath()).commit();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes into the file and usually returns no data Uri, which
        // is how handleActivityResult tells it apart.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        if (!showGallery) {
            // Camera only, without a chooser.
            return cameraIntent;
        }
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(galleryIntent, chooserTitle);
        // The camera appears as an extra choice beside the gallery apps.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
        return chooserIntent;
    }

    /**
     * @return 是否是选图的结果
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, Context context, EasyImageCallback callback) {
        if (requestCode != REQ_SOURCE_CHOOSER) {
            // False lets callers pass other request codes on to their own handling.
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            // Any non-OK result is reported as a camera cancel, whichever source was chosen.
            callback.onCanceled(ImageSource.CAMERA);
        } else if (data == null || data.getData() == null) {
            File photoFile = lastlyTakenButCanceledPhoto(context);
            // The file was created empty, so a zero length means no photo was written.
            if (photoFile != null && photoFile.length() > 0) {
                callback.onImagePicked(photoFile, ImageSource.CAMERA);
            } else {
                callback.onImagePickerError(new IOException("no photo was taken"), ImageSource.CAMERA);
            }
        } else {
            try {
                // Gallery results come as a content Uri and are copied into a file first.
                callback.onImagePicked(EasyImageFiles.saveUriToFile(context, data.getData()), ImageSource.GALLERY);
            } catch (IOException e) {
                callback.onImagePickerError(e, ImageSource.GALLERY);
            }
        }
        return true;
    }

    /**
     * 最近一次为相机准备的照片文件, 取消拍照时由调用方删除
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PHOTO_PATH, null);
        return path == null ? null : new File(path);
    }
}
