/*
 * Lists brands, each row showing a logo, a name, a running-event count, a follow toggle and a
 * nested list of that brand's events built with BrandAdapter. Tapping the toggle posts a follow or
 * unfollow request through the shared AsyncHttpClient. When the reply's ret is "0", the brand's
 * is_follow flag is changed in the list and the rows are redrawn, so the toggle's selected state
 * follows it. A progress dialog kept in a field is shown when the request starts and cancelled on
 * success or failure. Tapping the title area opens the brand detail screen with brand_uid.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.BrandandEvent;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.gold.BrandDetail;
import com.eltetor.view.ListViewForScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandEventItemAdapter extends BaseAdapter {
	ArrayList<BrandandEvent> barandandevent = new ArrayList<BrandandEvent>();
	private Context mContext;
	private Dialog mProgressDialog;
	/**
	 * One client serves every follow request from this adapter; brandFollow sets its cookie store
	 * and timeout each time before posting.
	 */
	AsyncHttpClient client = new AsyncHttpClient();


	public BrandEventItemAdapter(Context mcontext,
			ArrayList<BrandandEvent> brandandeventlist) {
		this.mContext = mcontext;
		this.barandandevent = brandandeventlist;
	}

	@Override
	public int getCount() {
		return barandandevent.size();
	}

	@Override
	public Object getItem(int position) {
		return barandandevent.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.goldanevent,
					null);
			mHolder = new ViewHolder();
			mHolder.gold_head = (ImageView) view.findViewById(R.id.gold_head);
			mHolder.gold_name = (TextView) view.findViewById(R.id.gold_name);
			mHolder.gold_follow = (ImageView) view
					.findViewById(R.id.gold_follow);
			mHolder.barand_list = (ListViewForScrollView) view
					.findViewById(R.id.brand_list);
			mHolder.gold_doing_count = (TextView) view
					.findViewById(R.id.gold_doing_count);
			mHolder.brand_title = (RelativeLayout)view.findViewById(R.id.brand_title);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}

		String gold_head_url = barandandevent.get(position).getBrand_logo();
		AppApplication.getApp().display(gold_head_url, mHolder.gold_head, R.drawable.loading);
		mHolder.gold_name.setText(barandandevent.get(position).getBrand_name());
		mHolder.gold_doing_count.setText(barandandevent.get(position).getEvent_doing_count()+ "个活动进行中ing...");

		// The toggle's selected state mirrors is_follow: "1" selects it, and any other value
		// clears it.
		if (barandandevent.get(position).getIs_follow().equals("1")) {
			mHolder.gold_follow.setSelected(true);
		} else {
			mHolder.gold_follow.setSelected(false);
		}
		
		// users cannot follow their own brand
		if(Constants.userinfo!=null && Constants.userinfo.getUid()!=null && Constants.userinfo.getUid().equals(barandandevent.get(position).getBrand_uid())){
			mHolder.gold_follow.setVisibility(View.GONE);
		}else{
			// The toggle stays visible when no user info is loaded, when its uid is null, or when
			// the uid differs from the row's brand_uid.
			mHolder.gold_follow.setVisibility(View.VISIBLE);
		}

		// A new BrandAdapter is built on every bind, so the nested list shows the events of the
		// brand at this position even when the row view is recycled.
		BrandAdapter brandadapter = new BrandAdapter(barandandevent.get(
				position).getGoldevenitem(), mContext);
		mHolder.barand_list.setAdapter(brandadapter);
		
		mHolder.gold_follow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The action is chosen from is_follow at tap time: "1" sends "del" and any other
				// value sends "add".
				if (barandandevent.get(position).getIs_follow().equals("1")) {
					brandFollow("del",barandandevent.get(position).getBrand_uid(),position);
				} else {
					brandFollow("add",barandandevent.get(position).getBrand_uid(),position);
				}
			}
		});
		mHolder.brand_title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("brand_uid", barandandevent.get(position).getBrand_uid());
				intent.setClass(mContext, BrandDetail.class);
				mContext.startActivity(intent);
				((Activity)mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);	
				
			}
		});

		return view;
	}

	public class ViewHolder {
		ImageView gold_head;
		TextView gold_name;
		ImageView gold_follow;
		ListViewForScrollView barand_list;
		TextView gold_doing_count;
		RelativeLayout brand_title;
	}
	
	/**
	 * Posts mod=user, code=brandfollow, act and brand_id. follow and position are final so the
	 * response handler can still use them when the reply arrives.
	 */
	private void brandFollow(final String follow, String brand_id, final int position){
		RequestParams params = new RequestParams();
		params.put("mod", "user");
		params.put("code", "brandfollow");
		params.put("act", follow);
		params.put("brand_id", brand_id);
		// The persistent cookie store keeps cookies across app runs, so cookies saved from earlier
		// responses go out with this request.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
		client.setCookieStore(myCookieStore);
		// The timeout is in milliseconds, so 1000*30 is 30 seconds.
		client.setTimeout(1000*30);
		client.post("http://service.example/iapi.php", params, new AsyncHttpResponseHandler(){
			
			@Override
			public void onStart() {
				super.onStart();
				// The dialog is stored in a field so that onFailure and onSuccess can cancel it.
				mProgressDialog = DialogHelper.showProgressDialog(mContext);
				mProgressDialog.show();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();

			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				mProgressDialog.cancel();
				// The body is decoded with the platform's default charset.
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					// getString throws JSONException if ret or msg is absent; the catch below then
					// only prints the trace, so is_follow stays unchanged and no toast is shown.
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					// The new flag comes from the requested action, not from the reply: act "add"
					// sets is_follow to "1", and "del" sets it to "0".
					if(ret.equals("0")){
						if(follow.equals("add")){
							barandandevent.get(position).setIs_follow("1");
						}else{
							barandandevent.get(position).setIs_follow("0");
						}
						notifyDataSetChanged();
					}else{
						// Any ret other than "0" shows the server's msg as a toast and leaves
						// is_follow unchanged.
						ToastUtil.show(mContext, msg);
					}
						
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		
		
		
	}

}
