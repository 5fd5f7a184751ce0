/*
 * Opens a multi-image selector for a fragment, allowing at most MAX_IMAGE_COUNT minus the images
 * the fragment already holds. It first checks that limit and shows a toast when it is reached,
 * then asks Dexter for storage read permission and, once granted, starts the selector activity so
 * its result returns to the fragment under the given request code. A denied permission does
 * nothing.
 */
package com.lab.utils.photo;

import android.content.Intent;

import com.tordetia.service.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lab.app.BaseFragment;
import com.lab.app.AppContextHolder;
import com.lab.utils.ToastUtils;
import com.lab.widget.imageselector.MultiImageSelectorActivity;

public class PhotoPickerLauncher {
    public static final int MAX_IMAGE_COUNT = 20;
    public static boolean pickerOpen = false;
    public static void launchImagePicker(final BaseFragment fragment, final int requestCode, final int nowSize) {
        // With 20 or more images already held the picker is not opened; the toast states the limit
        // instead.
        if (nowSize >= MAX_IMAGE_COUNT) {
            ToastUtils.showToast(AppContextHolder.context.getString(R.string.operation_upload_photo_limit_1_more, MAX_IMAGE_COUNT));
            return;
        }

        // A new check is skipped while Dexter still has a request pending, so repeated taps do not
        // start a second permission prompt.
        if(!Dexter.isRequestOngoing()) {
            Dexter.checkPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    // select mode: multi
                    int selectedMode = 1;
                    Intent intent = new Intent(fragment.getContext(),
                            MultiImageSelectorActivity.class);
                    // max select image amount
                    intent.putExtra("max_select_count", MAX_IMAGE_COUNT - nowSize);
                    intent.putExtra("select_count_mode", selectedMode);
                    fragment.startActivityForResult(intent, requestCode);

                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    if (token != null) {
                        // Continues straight to the system prompt without showing any rationale.
                        token.continuePermissionRequest();
                    }
                }
            }, "android.permission.READ_EXTERNAL_STORAGE");

        }
    }
}
