/*
 * Hosts the trip create and edit flow in one fragment container. The static helpers start the
 * activity with an edit-mode flag and, for editing, a serialized ServiceInfo. onCreate reads these
 * extras and opens either the category-selection fragment (edit) or the main editing fragment
 * (create). The back key is routed to the top back-stack fragment first, and the stack is popped
 * only when that fragment does not handle it.
 */
package com.tordetia.business.tripservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentUtils;
import android.view.KeyEvent;

import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.service.R;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.BaseActivity;
import com.lab.app.BaseFragment;
import com.lab.jumper.ActivityJumper;
import com.lab.jumper.BundleCenter;

public class TripEditActivity extends BaseActivity {

    /**
     * Extra keys for the edit flag and an id; the ServiceInfo itself travels under the literal
     * "service_info", which both navigate2TripEditActivity and onCreate use.
     */
    public static final String SERVICE_EDIT_MODE_KEY = "service_mode";
    public static final String SERVICE_INFO_ID_KEY = "service_info_id";
    private ServiceInfo serviceInfo;
    private boolean isEdit;
    private SelectTripCatesFragment selectTripCatesFragment;
    private Bundle mFragmentBundle;

    /**
     * This overload sets no edit flag, so onCreate falls back to false and opens the create
     * fragment with a null ServiceInfo.
     */
    public static void navigate2CreateTripActivity(Context context) {
        ScreenTracker.trackScreen("/insider/trips/create");
        Intent iIntent = new Intent(context, TripEditActivity.class);
        ActivityJumper.startActivity(context, iIntent);
    }

    public static void navigate2CreateTripActivity(Context context, boolean isEdit) {
        ScreenTracker.trackScreen("/insider/trips/create");
        Intent iIntent = new Intent(context, TripEditActivity.class);
        iIntent.putExtra(SERVICE_EDIT_MODE_KEY, isEdit);
        ActivityJumper.startActivity(context, iIntent);
    }

    /**
     * Starts whatever component the caller's intent names, unchanged; only the screen tracking is
     * added.
     */
    public static void navigate2CreateTripActivity(Context context, Intent iIntent) {
        ScreenTracker.trackScreen("/insider/trips/create");
        ActivityJumper.startActivity(context, iIntent);
    }

    /**
     * Unlike the create helpers, this one records no screen view; it passes both the edit flag and
     * the ServiceInfo as extras.
     */
    public static void navigate2TripEditActivity(Context context, ServiceInfo serviceInfo, boolean isEdit){
        Intent iIntent = new Intent(context, TripEditActivity.class);
        iIntent.putExtra(SERVICE_EDIT_MODE_KEY, isEdit);
        iIntent.putExtra("service_info", serviceInfo);
        ActivityJumper.startActivity(context, iIntent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BundleCenter.getInstance().removeIntentBundle(getIntent());
        if (getIntent() != null) {
            Intent intent = getIntent();
            // A missing extra leaves isEdit false, which selects the create path below.
            isEdit = intent.getBooleanExtra(SERVICE_EDIT_MODE_KEY, false);
            if (intent.hasExtra("service_info")) {
                serviceInfo = (ServiceInfo) intent.getSerializableExtra("service_info");
            }
        }
        setContentView(R.layout.page_container_layout);
        // Edit mode opens SelectTripCatesFragment with the passed ServiceInfo and false; otherwise
        // CreateTripEditMainFragment gets serviceInfo, which stays null when no "service_info"
        // extra was sent.
        if (isEdit){
            openFragment(SelectTripCatesFragment.newInstance(serviceInfo, false), R.id.container, SelectTripCatesFragment.class.getName());
        }else{
            openFragment(CreateTripEditMainFragment.newInstance(serviceInfo), R.id.container, CreateTripEditMainFragment.class.getName());
        }
    }

    /**
     * Returns true, consuming the key, on every back-key path except one: back stack empty and the
     * top fragment is present but not CreateTripEditMainFragment, in which case the default
     * activity handling decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Fragment fragment = FragmentUtils.getBackStackTopFragment(getSupportFragmentManager());
            if (null != fragment) {
                if (fragment instanceof BaseFragment) {
                    // A BaseFragment returning false from onBackPressed(true) has not handled
                    // back, so the activity pops the stack; any exception from popping is ignored.
                    if (!((BaseFragment) fragment).onBackPressed(true)) {
                        try {
                            getSupportFragmentManager().popBackStack();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        getSupportFragmentManager().popBackStack();
                    } catch (Exception e) {
                    }
                }
            } else {
                // With nothing on the back stack, the main editing fragment handles back itself;
                // its return value is not used and result stays true, so this path never reaches
                // the default finish behaviour.
                fragment = FragmentUtils.getTopFragment(getSupportFragmentManager());
                if (fragment instanceof CreateTripEditMainFragment) {
                    ((CreateTripEditMainFragment) fragment).onBackPressed(true);
                } else if (null != fragment) {
                    result = super.onKeyDown(keyCode, event);
                } else {
                    // No fragment at all: a pop is still attempted, and exceptions are ignored.
                    try {
                        getSupportFragmentManager().popBackStack();
                    } catch (Exception e) {
                    }
                }
            }

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static enum ContentMode {
        NEW_MODE, ContentMode, EDIT_MODE,
    }

}
