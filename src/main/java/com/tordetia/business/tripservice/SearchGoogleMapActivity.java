/*
 * Wraps the Google Places picker: on first creation it launches PlacePicker, and whatever comes
 * back, result code and data alike, is passed unchanged to this activity's caller before it
 * finishes. If Google Play services are missing or need repair, it shows a toast and finishes.
 */
package com.tordetia.business.tripservice;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.tordetia.service.R;
import com.tordetia.util.MapController;
import com.lab.app.BaseActivity;
import com.lab.utils.ToastUtils;

/**
 * 还没有集合地点时用 Google 地点选择器找一个地点, 原样把结果交回调用方 (PlacePicker.getPlace 读取)
 */
public class SearchGoogleMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launching only when there is no saved state keeps a recreated activity from opening a
        // second picker.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new PlacePicker.IntentBuilder().build(this), MapController.PLACE_PICKER_REQUEST);
            } catch (GooglePlayServicesRepairableException e) {
                ToastUtils.showToast(R.string.feedback_google_play_not_available);
                finish();
            } catch (GooglePlayServicesNotAvailableException e) {
                ToastUtils.showToast(R.string.feedback_google_play_not_available);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any result, including a cancel, is forwarded as is.
        setResult(resultCode, data);
        finish();
    }
}
