/*
 * Hosts two tabs in one frame: a DynamicConditionFragment tagged dynamic and a
 * WonderfullReviewFragment tagged review. Switching tabs hides one fragment and shows the other,
 * so neither is rebuilt. init either reuses the fragments the FragmentManager restored or adds the
 * dynamic one, and the title views' selected state follows whichever fragment is visible.
 */
package com.eltetor.ui.function;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;

public class NewsActivity extends Activity {
	private TextView title_left;
	private TextView title_right;
	private FrameLayout news_frame;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private Fragment dynamic_fragment;
	private Fragment review_fragment;
	private ImageView iv_back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_layout_activity);
		title_left = (TextView) findViewById(R.id.title_left);
		title_right = (TextView) findViewById(R.id.title_right);
		iv_back = (ImageView) findViewById(R.id.news_back);
		news_frame = (FrameLayout) findViewById(R.id.news_frame);
		// The left tab starts selected. init switches the selection to the right tab if a restored
		// review fragment is visible.
		title_left.setSelected(true);
		init();
		initListener();
	}

	private void init() {
		fragmentManager = getFragmentManager();
		// Fragments are looked up by tag first, because after recreation the FragmentManager
		// restores them, and adding new ones would stack a second copy in news_frame.
		dynamic_fragment = fragmentManager.findFragmentByTag("dynamic");
		review_fragment = fragmentManager.findFragmentByTag("review");
		if (dynamic_fragment != null) {
			if (review_fragment != null && !review_fragment.isHidden()) {
				title_left.setSelected(false);
				title_right.setSelected(true);
			}
			return;
		}
		fragmentTransaction = fragmentManager.beginTransaction();
		dynamic_fragment = new DynamicConditionFragment();
		fragmentTransaction.add(R.id.news_frame, dynamic_fragment, "dynamic");
		fragmentTransaction.show(dynamic_fragment);
		fragmentTransaction.commit();
	}

	private void initListener() {

		title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click begins a new transaction, because a committed transaction cannot be
				// reused.
				fragmentTransaction = fragmentManager.beginTransaction();
				title_left.setSelected(true);
				title_right.setSelected(false);
				if (dynamic_fragment == null) {
					dynamic_fragment = new DynamicConditionFragment();
					fragmentTransaction.add(R.id.news_frame, dynamic_fragment, "dynamic");
				}
				if (review_fragment != null) {
					fragmentTransaction.hide(review_fragment);
				}
				fragmentTransaction.show(dynamic_fragment);
				fragmentTransaction.commit();
			}
		});
		title_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentTransaction = fragmentManager.beginTransaction();
				title_left.setSelected(false);
				title_right.setSelected(true);
				// The review fragment is created on its first tap and is only hidden or shown
				// after that.
				if (review_fragment == null) {
					review_fragment = new WonderfullReviewFragment();
					fragmentTransaction.add(R.id.news_frame, review_fragment, "review");
				}
				if (dynamic_fragment != null) {
					fragmentTransaction.hide(dynamic_fragment);
				}
				fragmentTransaction.show(review_fragment);
				fragmentTransaction.commit();
			}
		});
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewsActivity.this.finish();
			}
		});
	}
}
