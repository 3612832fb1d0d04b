/*
 * Screen that shows a ShowFragment titled by the "name" extra and lets the user open
 * SearchActivity to narrow it. The launching Intent's extras bundle, info, is shared state. It is
 * handed to the fragment one second after setup, and again one second after each successful
 * search, with a "title" entry added. The activity finishes at once if it was started without
 * extras.
 */
package com.eltetor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltetor.ui.SearchActivity;
import com.eltetor.ui.function.ShowFragment;

public class DiscoverySearchActivity extends FragmentActivity {
    private FrameLayout frameLayout;
    private ImageButton back;
    private ImageButton search;
    private ShowFragment sf;
    private TextView tv_name;
    private Bundle info;
    private Handler mHandler = new Handler();
    private static final int GETSEARCH = 10001;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dicovery_search);
        Intent intent = getIntent();
        info = intent.getExtras();
        // With no extras there is nothing to show, so the views are never bound and the screen
        // closes before any listener is attached.
        if (info == null) {
            finish();
            return;
        } else {
            frameLayout = (FrameLayout) findViewById(R.id.frame_discovery_search);
            tv_name = (TextView) findViewById(R.id.tv_discovery_search);
            tv_name.setText(info.getString("name"));
            back = (ImageButton) findViewById(R.id.discovery_search_back);
            search = (ImageButton) findViewById(R.id.discovery_search);
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
            FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
            sf = new ShowFragment();
            ft.replace(R.id.frame_discovery_search, sf);
            ft.commit();
            // commit() only schedules the transaction, so the one-second delay lets the fragment
            // be attached before getBudle receives the bundle.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sf.getBudle(info);
                }
            }, 1000);
            search.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent searchIntent = new Intent(
                            DiscoverySearchActivity.this,
                            SearchActivity.class);
                    // Forwards the same "type" extra from the launching bundle; the reply comes
                    // back to onActivityResult tagged with GETSEARCH.
                    searchIntent.putExtra("type", info.getString("type"));
                    startActivityForResult(searchIntent, GETSEARCH);
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply is handled, so a cancelled search leaves info unchanged. The
        // returned "searchname" is stored as "title" in the shared bundle, replacing any earlier
        // one, and the bundle is re-sent to the fragment after the same one-second delay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GETSEARCH:
                    String temp = data.getStringExtra("searchname");
                    info.putString("title", temp);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sf.getBudle(info);
                        }
                    }, 1000);

            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
