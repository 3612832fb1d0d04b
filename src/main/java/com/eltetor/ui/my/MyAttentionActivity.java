/*
 * Hosts DarenAttentionFragment and GoldAttentionFragment in one container and switches between
 * them by hiding and showing rather than replacing. onCreate finds the views in init, wires the
 * clicks in initListener, then sets up the fragments. onClick restyles the two tab headers and
 * runs a new transaction for the chosen tab. fm and the two fragment fields are shared between
 * onCreate and onClick, and a hidden fragment keeps its views and loaded data.
 */
package com.eltetor.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.R;

/**
 *
 * 我关注的人
 */
public class MyAttentionActivity extends FragmentActivity implements View.OnClickListener{
    private ImageView back;

    private LinearLayout ll_daren,ll_gold;
    private TextView tv_daren,tv_gold;

    private View daren_lines,gold_lines;
    /**
     * Reassigned for every tab switch, because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction ft;
    private FragmentManager fm;

    private DarenAttentionFragment darenAttentionFragment;
    private GoldAttentionFragment goldAttentionFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        init();
        initListener();
        fm = getSupportFragmentManager();
        // Looking up by tag picks up fragments the manager restored after the activity was
        // recreated, so they are reused instead of being added a second time.
        darenAttentionFragment = (DarenAttentionFragment) fm.findFragmentByTag("daren");
        goldAttentionFragment = (GoldAttentionFragment) fm.findFragmentByTag("gold");
        // Only the daren fragment is created up front; the gold one waits until its tab is first
        // tapped.
        if (darenAttentionFragment == null) {
            darenAttentionFragment = new DarenAttentionFragment();
        }

        ft = fm.beginTransaction();
        if (!darenAttentionFragment.isAdded()) {
            ft.add(R.id.frame_my_attention, darenAttentionFragment, "daren");
        }
        // A restored gold fragment is hidden so that the daren tab, which init styles as selected,
        // is the one visible.
        if (goldAttentionFragment != null) {
            ft.hide(goldAttentionFragment);
        }
        ft.show(darenAttentionFragment);
        ft.commit();
    }

    private void initListener() {
        back.setOnClickListener(this);
        ll_daren.setOnClickListener(this);
        ll_gold.setOnClickListener(this);
    }

    private void init() {
        back = (ImageView) findViewById(R.id.back_attention);
        ll_daren = (LinearLayout) findViewById(R.id.ll_daren_attention);
        ll_gold = (LinearLayout) findViewById(R.id.ll_gold_attention);
        tv_daren = (TextView) findViewById(R.id.daren_attention);
        tv_gold = (TextView) findViewById(R.id.gold_attention);
        daren_lines = findViewById(R.id.daren_lines);
        gold_lines = findViewById(R.id.gold_lines);
        // The selected tab gets text color #d83a3f and a visible lines view, the other gets
        // #676767 and an invisible one; onClick repeats this pairing for whichever tab is chosen.
        tv_daren.setTextColor(Color.parseColor("#d83a3f"));
        tv_gold.setTextColor(Color.parseColor("#676767"));
        daren_lines.setVisibility(View.VISIBLE);
        gold_lines.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_daren_attention:
                tv_daren.setTextColor(Color.parseColor("#d83a3f"));
                tv_gold.setTextColor(Color.parseColor("#676767"));
                daren_lines.setVisibility(View.VISIBLE);
                gold_lines.setVisibility(View.INVISIBLE);
                ft = fm.beginTransaction();
                // The gold fragment does not exist yet if its tab was never opened, and hiding it
                // is skipped in that case.
                if(goldAttentionFragment != null) {
                    ft.hide(goldAttentionFragment);
                }
                ft.show(darenAttentionFragment);
                ft.commit();

                break;
            case R.id.ll_gold_attention:
                ft = fm.beginTransaction();

                // The first tap on the gold tab creates the fragment and adds it under the tag
                // "gold" in the same transaction that shows it, so later taps and recreation find
                // it by that tag.
                if (goldAttentionFragment == null) {
                    goldAttentionFragment = new GoldAttentionFragment();
                    ft.add(R.id.frame_my_attention, goldAttentionFragment, "gold");
                }

                tv_daren.setTextColor(Color.parseColor("#676767"));
                tv_gold.setTextColor(Color.parseColor("#d83a3f"));
                daren_lines.setVisibility(View.INVISIBLE);
                gold_lines.setVisibility(View.VISIBLE);
                ft.hide(darenAttentionFragment);
                ft.show(goldAttentionFragment);
                ft.commit();

                break;
            case R.id.back_attention:
                this.finish();
                // System.gc() only requests a collection after finishing; the runtime may ignore
                // it.
                System.gc();
                break;
            default :
                break;
        }
    }
}
