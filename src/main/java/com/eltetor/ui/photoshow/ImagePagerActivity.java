/*
 * Full-screen pager over the picture urls passed in the intent, opening at the given index. The
 * adapter builds one ImageView per page when the pager asks for it, loads the picture through the
 * shared ImageLoader and removes the view when the pager drops that page. A page-change listener
 * keeps the "n/total" indicator in step. A missing url list becomes an empty one, so the count is
 * zero instead of the adapter failing.
 */
package com.eltetor.ui.photoshow;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 查看大图. Extras: image_urls (ArrayList<String>), image_index, and optionally title and content
 * shown under the pictures. A tap on a picture closes the screen.
 */
public class ImagePagerActivity extends BaseActivity {
	private ArrayList<String> urls;
	private TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		urls = getIntent().getStringArrayListExtra("image_urls");
		if (urls == null) {
			urls = new ArrayList<String>();
		}
		indicator = (TextView) findViewById(R.id.image_pager_indicator);
		String title = getIntent().getStringExtra("title");
		String content = getIntent().getStringExtra("content");
		// The content text is shown only together with a title; a null content leaves an empty
		// second line.
		if (title != null) {
			((TextView) findViewById(R.id.image_pager_content)).setText(title + "\n" + (content == null ? "" : content));
		}
		ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key is its ImageView itself, so a page matches its key only by
				// identity.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView iv = new ImageView(ImagePagerActivity.this);
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ImageLoader.getInstance().displayImage(urls.get(position), iv);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				// The pager expects the page to be attached to the container before
				// instantiateItem returns it.
				container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions start at 0, so the third of five pictures shows "3/5".
				indicator.setText((position + 1) + "/" + urls.size());
			}
		});
		int index = getIntent().getIntExtra("image_index", 0);
		pager.setCurrentItem(index);
		// Set here directly so the indicator is filled even when no page-change event follows;
		// index 0 of 4 pictures shows "1/4".
		indicator.setText((index + 1) + "/" + urls.size());
		// MyReleaseActivity refreshes its picture grid on RESULT_OK.
		setResult(RESULT_OK);
	}
}
