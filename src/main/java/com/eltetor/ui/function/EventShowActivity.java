/*
 * Hosts a single TestFragment in the frame_show container and passes the launching intent's extras
 * to it as arguments. Back handling is accepted through the interface but not acted on.
 */
package com.eltetor.ui.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.eltetor.R;
import com.eltetor.ui.main.BackHandledFragment;
import com.eltetor.ui.main.BackHandledInterface;
import com.eltetor.ui.main.TestFragment;

/**
 * @说明：活动现场
 */
public class EventShowActivity extends FragmentActivity implements BackHandledInterface {

    private FragmentManager fm;
    private TestFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_show);
        // On a fresh instance the field is null, so a new fragment is built at each creation.
        if (fragment == null)
        {
            Intent intent = getIntent();
            Bundle info = intent.getExtras();
            fragment = new TestFragment();
            if (info != null) {
                fragment.setArguments(info);
            }

        }
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replace swaps out whatever fragment the container already holds.
        ft.replace(R.id.frame_show, fragment);
        ft.commit();
    }

    /**
     * The selected fragment is not stored.
     */
    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {

    }

}
