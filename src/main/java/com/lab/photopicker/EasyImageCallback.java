/*
 * Receives the result of an EasyImage pick: error, picked file or cancel, each with its source.
 */
package com.lab.photopicker;

import java.io.File;

/**
 * 选图结果回调
 */
public interface EasyImageCallback {

    void onImagePickerError(Exception e, EasyImage.ImageSource source);

    void onImagePicked(File imageFile, EasyImage.ImageSource source);

    void onCanceled(EasyImage.ImageSource source);
}
