/*
 * Fills list rows for event applications. Each EventShowItem becomes a row with avatar, name,
 * review status, text, time, an image grid, a praise count and a reply panel that can be toggled.
 * getView reuses a row's ViewHolder through the view tag and rebinds every widget from the item.
 * It also installs click listeners that capture that row's position and item. Reply panel state is
 * kept per position in isShowReply, so it survives view recycling. A praise tap queues the item in
 * mPendingDigs and sends a request through MyHttpApi. The api's one dig listener then takes items
 * off that queue, updates their counts and redraws the list.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventShowItem;
import com.eltetor.bean.Image_listItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.view.CircleImageView;
import com.eltetor.view.NoScrollGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *报名页面
 */
public class ApplyEventShowAdapter extends BaseAdapter {

	/**
	 * The caller's list, held by reference; every row is read from it by position.
	 */
	private ArrayList<EventShowItem> eventshowitems; 
	/**
	 * Reply panel visibility flags, indexed by row position. getView appends entries until the
	 * bound position has a flag, so every position bound so far has a flag.
	 */
	private ArrayList<Boolean> isShowReply = new ArrayList<Boolean>();
	private Context mContext;
	private AsyncHttpClient client;
	private Dialog mProgressDialog;
	/**
	 * Reassigned to a new list on every bind and on every grid tap. Each grid adapter and each
	 * viewer launch keeps the list built at that moment, not whatever this field holds later.
	 */
	private ArrayList<String> imageUrls ;
	private MyHttpApi api;
	/**
	 * Items whose dig requests are awaiting a reply, in the order they were sent.
	 */
	private LinkedList<EventShowItem> mPendingDigs = new LinkedList<EventShowItem>();

	/**
	 * mContext is later cast to Activity for the viewer's transition, so it has to be an Activity.
	 */
	public ApplyEventShowAdapter(Context mContext, ArrayList<EventShowItem> eventshowitems) {
		this.client = new AsyncHttpClient();
		this.mContext = mContext;
		this.eventshowitems = eventshowitems;
		api = new MyHttpApi(mContext);
	}

	@Override
	public int getCount() {
		return eventshowitems.size();
	}

	@Override
	public Object getItem(int position) {
		return eventshowitems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		imageUrls = new ArrayList<String>();
		imageUrls = new ArrayList<String>();
		ViewHolder mHolder;
		// A new row is inflated without a parent and gets a holder stored in its tag. Recycled
		// rows take the holder back from the tag, so views are looked up only once per row.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.applyeventshowlistitem,
					null);
			mHolder = new ViewHolder(view);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		final EventShowItem item =  eventshowitems.get(position);
		String imgUrl =item.getUserface();
		AppApplication.getApp().display(imgUrl,mHolder.applyeventshowHead, R.drawable.user);
		mHolder.applyeventshowName.setText(item.getNickname());
		// dig_count is a string that is shown as it is. It is parsed as an integer only after a
		// successful dig.
		mHolder.applyeventshowPraiseNumber.setText(item.getDig_count());
		// is_dig "0" means not yet praised: the icon stays clickable and shows the pre image. Any
		// other value shows the after image and disables taps. Both branches set both properties,
		// because a recycled row may still hold the other state.
		if (item.getIs_dig().equals("0")) {
			mHolder.applyeventshowPraise.setClickable(true);
			mHolder.applyeventshowPraise.setBackgroundResource(R.drawable.eventshow_praise_pre);
		}else{
			mHolder.applyeventshowPraise.setClickable(false);
			mHolder.applyeventshowPraise.setBackgroundResource(R.drawable.eventshow_praise_aft);
		}
		// check_status "0" shows the pending text and hides the image. "1" shows the approved
		// image, and any other value shows the rejected image. Each branch sets the visibility of
		// both widgets, so a recycled row never shows text and image together.
		if(item.getCheck_status().equals("0")){
			mHolder.applyeventshowApplyStatus.setVisibility(View.VISIBLE);
			mHolder.applyeventshowApplyStatus.setText("待审核");
			mHolder.applyeventshowApplyStatusImg.setVisibility(View.GONE);
		}
		else
		{
			if(eventshowitems.get(position).getCheck_status().equals("1")){
				mHolder.applyeventshowApplyStatus.setVisibility(View.GONE);
				mHolder.applyeventshowApplyStatusImg.setVisibility(View.VISIBLE);
				mHolder.applyeventshowApplyStatusImg.setBackgroundResource(R.drawable.apply_yes);
			}else{
				mHolder.applyeventshowApplyStatus.setVisibility(View.GONE);
				mHolder.applyeventshowApplyStatusImg.setVisibility(View.VISIBLE);
				mHolder.applyeventshowApplyStatusImg.setBackgroundResource(R.drawable.apply_no);
			}
		}
		mHolder.applyeventshowMessage.setText(eventshowitems.get(position).getContent());
		mHolder.applyeventshowTime.setText(eventshowitems.get(position).getDatetime());
		//将图片数据的image_orginal放进ArrayList里
		for(int i=0;i<item.getImages().size();i++)
		{
			imageUrls.add(((Image_listItem) item.getImages().get(i)).getImage_original());
		}
		// A new grid adapter on every bind, because a recycled row's grid may still hold another
		// item's images.
		EventShowGridviewAdapter adapter = new EventShowGridviewAdapter(
				imageUrls, mContext);
		mHolder.applyeventshowGridview.setAdapter(adapter);
		// Pads the flag list with false up to this position. For example, with 2 flags and
		// position 4, entries 2, 3 and 4 are added, so get(position) below stays in range.
		while (isShowReply.size() <= position) {
			isShowReply.add(false);
		}
		// INVISIBLE rather than GONE, so the panel keeps its space in the row whether it is open
		// or closed.
		mHolder.applyeventshowReplyLayout.setVisibility(isShowReply.get(position) ? View.VISIBLE : View.INVISIBLE);
		// A final copy of the holder, so the listeners below reach this row's widgets.
		final ViewHolder holder = mHolder;
		mHolder.applyeventshowCommentBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the flag for this position and plays the slide-in or slide-out animation
				// to match. getView reads the flag back whenever the row is rebound.
				if (isShowReply.get(position) == false) {
					isShowReply.set(position,true);
					Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.reply_int_from_right);
					holder.applyeventshowReplyLayout.setVisibility(View.VISIBLE);
					holder.applyeventshowReplyLayout.setAnimation(animation);
				} else {
					isShowReply.set(position,false);
					Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.reply_out_to_left);
					holder.applyeventshowReplyLayout.setVisibility(View.INVISIBLE);
					holder.applyeventshowReplyLayout.setAnimation(animation);
				}
			}
		});
		
		mHolder.applyeventshowGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						imageUrls = new ArrayList<String>();
						for(int i=0;i<item.getImages().size();i++)
						{
							imageUrls.add(((Image_listItem) item.getImages().get(i)).getImage_original());
						}
    					imageBrower(position, imageUrls);
					}
				});
		
		// The api keeps one listener, so each bind replaces it. The result is applied to the
		// oldest pending item, not to a captured row.
		api.setmOnDigFunctionShowListener(new OnNoDataListener() {
			
			@Override
			public void onData(String status, String errorno, String message) {
				// The head of the queue is the earliest tap still waiting; with two taps pending,
				// the first reply goes to the first tapped item. On status "0", the item is marked
				// praised and its count goes up by one, e.g. "4" becomes "5". notifyDataSetChanged
				// then redraws the rows from the item data.
				EventShowItem digItem = mPendingDigs.poll();
				if(status.equals("0")){
					digItem.setIs_dig("1");
					digItem.setDig_count((Integer.valueOf(digItem.getDig_count())+1) + "");
					notifyDataSetChanged();
				}else{
					DialogHelper.showMyDialog(mContext, message);
				}
				
			}
			
			@Override
			public void onError(ErrorCode code) {
				// The failed request's item is still dequeued, so later replies stay matched to
				// their own items.
				mPendingDigs.poll();
				DialogHelper.showMyDialog(mContext, "网络错误");
			}
		});
		
		mHolder.applyeventshowPraise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is queued before the request so the callback updates it.
				// Praising also collapses this row's reply panel and clears its flag.
				isShowReply.set(position,false);
				Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.reply_out_to_left);
				holder.applyeventshowReplyLayout.setVisibility(View.INVISIBLE);
				holder.applyeventshowReplyLayout.setAnimation(animation);
				mPendingDigs.add(item);
				api.getmOnDigFunctionShow("add", item.getTid());
			}
		});
		// Sets clickability again after setOnClickListener, because that call makes a view
		// clickable. Without this line, an already praised row would accept taps again.
		mHolder.applyeventshowPraise.setClickable(item.getIs_dig().equals("0"));

		return view;
	}

	/**
	 * 打开图片查看器
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		// Sends the URL list and the start index as the extras image_urls and image_index. It then
		// applies the slide transition, which needs mContext to be an Activity.
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
	static class ViewHolder{
		@Bind(R.id.applyeventshow_head)
		CircleImageView applyeventshowHead;
		@Bind(R.id.applyeventshow_name)
		TextView applyeventshowName;
		@Bind(R.id.applyeventshow_apply_status)
		TextView applyeventshowApplyStatus;
		@Bind(R.id.applyeventshow_apply_status_img)
		ImageView applyeventshowApplyStatusImg;
		@Bind(R.id.applyeventshow_gridview)
		NoScrollGridView applyeventshowGridview;
		@Bind(R.id.applyeventshow_message)
		TextView applyeventshowMessage;
		@Bind(R.id.applyeventshow_time)
		TextView applyeventshowTime;
		@Bind(R.id.applyeventshow_praise)
		ImageView applyeventshowPraise;
		@Bind(R.id.applyeventshow_praise_number)
		TextView applyeventshowPraiseNumber;
		@Bind(R.id.applyeventshow_reply_layout)
		LinearLayout applyeventshowReplyLayout; 
		@Bind(R.id.applyeventshow_comment_bt)
		ImageButton applyeventshowCommentBt;
		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}

	}

	private void phoneDig(String id, final ImageView applyeventshowPraise,
			final TextView applyeventshowPraiseNumber, final String number) {
		LogUtil.e("test", "用户赞的活动绣ID=" + id);
		RequestParams params = new RequestParams();
		params.put("mod", "topic");
		params.put("code", "dig");
		params.put("act", "add");
		params.put("tid", id);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				mContext);
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000);
		client.post("http://party.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(mContext);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				mProgressDialog.cancel();
				String result = new String(responseBody);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					if (ret.equals("0")) {
						applyeventshowPraise.setBackgroundResource(R.drawable.eventshow_praise_aft);
						applyeventshowPraiseNumber.setText((Integer
								.valueOf(number) + 1) + "");
					} else {
						ToastUtil.show(mContext, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();
			}
		});
	}

}
