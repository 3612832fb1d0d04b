/*
 * Shows the user's photo wall as a grid and deletes photos on the server. When isShowDelete is
 * set, each cell shows a delete button. Pressing it posts the photo id, and a "ret" of "0" removes
 * the photo from this list and from MyFragment.imageUrls, then leaves delete mode. Tapping any
 * photo while in delete mode also leaves it. The static MyFragment.isShowDelete flag is reset
 * alongside this adapter's own flag, so the two stay in step.
 */
package com.eltetor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.PersonalShow;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.MyFragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的照片墙的适配器,在他这里执行删除图片的任务
 */
public class MyShowGridAdapter extends BaseAdapter {

	/**
	 * The caller's list, not copied. deleteImage removes entries from it and the matching URL from
	 * MyFragment.imageUrls; extra entries may lead this list only, so the URL index is the position
	 * less their number.
	 */
	private ArrayList<PersonalShow> personalshows;
	private Context ctx;

	public MyShowGridAdapter(Context ctx, ArrayList<PersonalShow> personalshows) {
		this.ctx = ctx;
		this.personalshows = personalshows;
	}

	// 设置删除按钮是否显示
	private boolean isShowDelete;

	/**
	 * Redraws the grid so every visible cell picks up the new button visibility.
	 */
	public void setIsShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return personalshows.size();
	}

	@Override
	public Object getItem(int position) {
		return personalshows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 刷新adapter
	 */
	public void refresh() {
		// The check looks only at the URL count. Each call made while it is five inserts one more
		// blank entry at index 0.
		if (MyFragment.imageUrls.size() == 5) {
			// 加号在前面
			personalshows.add(0, new PersonalShow("", "", ""));
		}

		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh view is inflated on every call and convertView is ignored. No listener from an
		// earlier delete-mode bind can therefore linger on a cell.
		View view = View.inflate(ctx, R.layout.myshow_item_gridview, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
		final ImageButton delete_bt = (ImageButton) view.findViewById(R.id.delete_bt);
		AppApplication.getApp().display(personalshows.get(position).getImage(), imageView, R.drawable.loading);

		if (isShowDelete == false) {
			// 隐藏删除按键
			delete_bt.setVisibility(View.GONE);
		} else {
			// 显示删除按键
			delete_bt.setVisibility(View.VISIBLE);
		}

		// The id is read from the list at click time, so it belongs to whatever entry is at this
		// position when the button is pressed.
		delete_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteImage(personalshows.get(position).getId());
			}
		});
		if(isShowDelete==true){
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
						notifyDataSetChanged();
						MyFragment.isShowDelete = false;
						setIsShowDelete(false);
				}
			});
		}
		return view;
	}

	private Dialog mProgressDialog;
	public AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * 删除图片
	 * @param id
	 * 图片id号
	 */
	private void deleteImage(final String id) {
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "delphoto");
		params.put("id", id);
		// A persistent cookie store is attached so stored session cookies go with the delete
		// request.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(ctx);
		client.setCookieStore(myCookieStore);
		client.post("http://server.example/iapi.php", params, new AsyncHttpResponseHandler() {

			// The progress dialog is kept in a field so that the success and failure handlers can
			// cancel it.
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(ctx);
				mProgressDialog.show();
			};

			@Override
			public void onSuccess(int arg0, Header[] header, byte[] arg2) {
				mProgressDialog.cancel();
				// Bytes are decoded with the platform default charset. A missing "ret" key throws
				// a JSONException, which is only printed, so the grid stays unchanged.
				String result = new String(arg2);
				try {
					JSONObject object = new JSONObject(result);
					String ret = object.getString("ret");
					if(ret.equals("0")){
						// 如果删除成功,找当前要删除的id在集合里的下标
						for (int i = 0; i < personalshows.size(); i++) {
							// 如果当前的对象是这删除的对象
							if (personalshows.get(i).getId().equals(id)) {
								MyFragment.isShowDelete = false;
							LogUtil.e("test", "MyFragment.imageUrls="+MyFragment.imageUrls.toString()+"-----"+i);	
							//在此次移除集合
								MyFragment.imageUrls.remove(i - (personalshows.size() - MyFragment.imageUrls.size()));
								personalshows.remove(i);
								notifyDataSetChanged();
								setIsShowDelete(false);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
				// On any network failure the dialog closes and the network error string is shown.
				// Both lists stay as they were.
				mProgressDialog.cancel();
				ToastUtil.show(ctx, R.string.network_error);
			}
		});

	}


}
