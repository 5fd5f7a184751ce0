/*
 * Activity that inflates a container layout and places a new LogListFragment into it through
 * FragmentReplacer, tagged with the fragment's class name.
 */
package com.lab.tools;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tordetia.service.R;
import com.lab.jumper.FragmentReplacer;
import com.lab.tools.ui.LogListFragment;

public class LogMainActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content view first so the container id used below exists when the fragment is
        // placed.
        setContentView(R.layout.page_container_layout);

        LogListFragment contentFragment = new LogListFragment();

        FragmentReplacer.replaceFragment(
                getSupportFragmentManager(),
                R.id.container,
                contentFragment,
                LogListFragment.class.getName(),
                false);
    }
}
