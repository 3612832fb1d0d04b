/*
 * Gives Universal Image Loader display options where one placeholder image covers loading, an
 * empty URI and failure, with memory and disk caching on.
 */
package com.eltetor.tool;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayImageOptionsUnits {

	private static DisplayImageOptionsUnits ins;

	public static DisplayImageOptionsUnits getIns() {
		// The instance is created lazily on the first call.
		if (ins == null) {
			ins = new DisplayImageOptionsUnits();
		}
		return ins;
	}

	public DisplayImageOptions displayImageOptions(int defaultRes) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}
