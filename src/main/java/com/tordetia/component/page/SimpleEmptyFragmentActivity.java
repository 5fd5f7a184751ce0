/*
 * Hosts whichever BaseFragment subclass a caller names in its launch intent, so a fragment can be
 * shown without an activity of its own. The static start helpers put the fragment class and an
 * optional argument Bundle into extras; onCreate reads them back, finishes at once when no class
 * is present, and otherwise inflates page_container_layout and places a new instance of the class
 * in R.id.container.
 */
package com.tordetia.component.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordetia.service.R;
import com.lab.app.BaseActivity;
import com.lab.app.BaseFragment;
import com.lab.jumper.ActivityJumper;
import com.lab.jumper.BundleCenter;
import com.lab.jumper.FragmentReplacer;

public class SimpleEmptyFragmentActivity extends BaseActivity {
    /**
     * Extra keys shared by the start helpers and onCreate; the class travels as a Serializable,
     * since Class implements Serializable.
     */
    public static final String PARAM_FRAGMENT_CLASS = "param_fragment_class";
    public static final String PARAM_BUNDLE_ARGS = "param_bundle_args";
    private Class<? extends BaseFragment> mFragmentClass;
    private Bundle mFragmentBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BundleCenter.getInstance().removeIntentBundle(getIntent());
        if (null != getIntent()) {
            // The extra comes back as a plain Serializable, so it is cast to the fragment class
            // type without any check.
            mFragmentClass = (Class<? extends BaseFragment>) getIntent().getSerializableExtra(PARAM_FRAGMENT_CLASS);
            mFragmentBundle = getIntent().getBundleExtra(PARAM_BUNDLE_ARGS);
        }
        // With no class there is nothing to show, so the activity closes before setting any
        // content view.
        if (mFragmentClass == null) {
            ActivityJumper.finishActivity(this);
        } else {
            setContentView(R.layout.page_container_layout);
            // mFragmentBundle is null when the caller gave no bundle, because the helpers add that
            // extra only for a non-null bundle.
            FragmentReplacer.instantiateAndReplaceFragment(
                    getCustomSelfFragmentManager(),
                    this, R.id.container,
                    mFragmentClass,
                    mFragmentBundle,
                    null,
                    false
            );
        }
    }

    /**
     * Does nothing when the fragment or the class is null; the intent's context comes from
     * getActivity(), while the launch goes through getHostActivity().
     */
    public static void startFragmentActivityFromFragment(BaseFragment baseFragment,
                                                         Class<? extends BaseFragment> baseFragmentClass,
                                                         Bundle bundle) {
        if (null != baseFragment && baseFragmentClass != null) {
            Intent intent = new Intent(baseFragment.getActivity(), SimpleEmptyFragmentActivity.class);
            intent.putExtra(PARAM_FRAGMENT_CLASS, baseFragmentClass);
            if (null != bundle) {
                intent.putExtra(PARAM_BUNDLE_ARGS, bundle);
            }
            ActivityJumper.startActivity(baseFragment.getHostActivity(), intent);
        }
    }

    public static void startFragmentActivity(Context context,
                                             Class<? extends BaseFragment> baseFragmentClass,
                                             Bundle bundle) {
        if (null != context && baseFragmentClass != null) {
            Intent intent = new Intent(context, SimpleEmptyFragmentActivity.class);
            intent.putExtra(PARAM_FRAGMENT_CLASS, baseFragmentClass);
            if (null != bundle) {
                intent.putExtra(PARAM_BUNDLE_ARGS, bundle);
            }
            ActivityJumper.startActivity(context, intent);
        }
    }

    /**
     * Builds the same intent as startFragmentActivity but launches for a result, so the caller can
     * match the reply by requestCode.
     */
    public static void startFragmentActivityForResult(Activity activity,
                                                      Class<? extends BaseFragment> baseFragmentClass,
                                                      Bundle bundle, int requestCode) {

        if (null != activity && baseFragmentClass != null) {
            Intent intent = new Intent(activity, SimpleEmptyFragmentActivity.class);
            intent.putExtra(PARAM_FRAGMENT_CLASS, baseFragmentClass);
            if (null != bundle) {
                intent.putExtra(PARAM_BUNDLE_ARGS, bundle);
            }
            ActivityJumper.startActivityForResult(activity, intent, requestCode);
        }
    }
}
