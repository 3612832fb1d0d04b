/*
 * Keeps the running Application as a static singleton and sets up the global image loader at
 * startup. Each display helper builds options that show the given drawable while loading, for an
 * empty URL and on failure, and that cache results in memory and on disk.
 */
package com.eltetor.app;

import android.app.Application;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class AppApplication extends Application {

	/**
	 * Null until onCreate has run, so getApp returns null if it is called before the application
	 * is created.
	 */
	private static AppApplication app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
	}

	public static AppApplication getApp() {
		return app;
	}

	private DisplayImageOptions.Builder options(int defaultRes) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes)
				.cacheInMemory(true)
				.cacheOnDisk(true);
	}

	/** 显示网络图片 */
	public void display(String url, ImageView view, int defaultRes) {
		ImageLoader.getInstance().displayImage(url, view, options(defaultRes).build());
	}

	/** 显示本地资源图片 */
	public void displayID(int resId, ImageView view, int defaultRes) {
		ImageLoader.getInstance().displayImage("drawable://" + resId, view, options(defaultRes).build());
	}

	/** 显示圆角图片 */
	public void displayRound(String url, ImageView view, int defaultRes, int radius) {
		ImageLoader.getInstance().displayImage(url, view,
				options(defaultRes).displayer(new RoundedBitmapDisplayer(radius)).build());
	}

	/** 首页TOP20头像 */
	public void displayTop20(String url, ImageView view, int defaultRes) {
		display(url, view, defaultRes);
	}
}
