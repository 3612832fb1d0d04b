/*
 * Shows the chosen pictures from the shared Url.imageurls list in a grid, with an extra add tile
 * after them until six pictures are chosen. getView decodes each picture from its file path
 * through revitionImageSize, which shrinks large images by powers of two. Callers call chang after
 * changing the shared list so the grid redraws.
 */
package com.eltetor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltetor.R;
import com.eltetor.config.Url;
import com.eltetor.tool.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@SuppressLint("InflateParams")
public class ShowPictureAdapter extends BaseAdapter {
	private Context mContext;

	public ShowPictureAdapter(Context context) {
		super();
		mContext = context;

	}
	public void chang() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Adds one slot for the add tile below six images. For example, 3 images give 4 tiles,
		// while 6 images give exactly 6 tiles and no add tile.
		return Url.imageurls.size() != 6 ? Url.imageurls.size() + 1 : 6;

	}

	@Override
	public Object getItem(int arg0) {
		return Url.imageurls.size();
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.showpicture_item, null);
			mHolder = new ViewHolder();
			mHolder.picture = (ImageView) convertView
					.findViewById(R.id.picture);
			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		LogUtil.e("test", "图片数量="+position);
		// A position equal to the image count is the trailing add tile.
		if (position == Url.imageurls.size()) {
			Bitmap bmp = BitmapFactory.decodeResource(
					mContext.getResources(), R.drawable.release_add);
			mHolder.picture.setImageBitmap(bmp);
			if (position == 6) {
				mHolder.picture.setVisibility(View.GONE);
			}
		} else {
			// Each bind decodes the file again; nothing is cached between binds.
			String urlfile = Url.imageurls.get(position).getImagepath();
			try {
				Bitmap bm =revitionImageSize(urlfile);
				mHolder.picture.setImageBitmap(bm);
			} catch (IOException e) {
				mHolder.picture.setImageBitmap(null);
				e.printStackTrace();
			}
		}

		return convertView;
	}
	/**
	 * The first pass decodes only the bounds. The loop then finds the smallest i for which both
	 * sides shifted right by i are at most 1000, and the sample size is 2^i. For a 3000x2000
	 * image, i=1 gives 1500x1000, which fails, and i=2 gives 750x500, so the size is 4. The stream
	 * is reopened because the bounds pass consumed it.
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BufferedInputStream in = new BufferedInputStream(
				new FileInputStream(new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		while (true) {
			if ((options.outWidth >> i <= 1000)
					&& (options.outHeight >> i <= 1000)) {
				break;
			}
			i++;
		}
		in = new BufferedInputStream(new FileInputStream(new File(path)));
		options.inSampleSize = (int) Math.pow(2.0D, i);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}
	static class ViewHolder {
		ImageView picture;
	}
}
