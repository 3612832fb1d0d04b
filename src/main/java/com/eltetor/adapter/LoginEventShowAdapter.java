/*
 * Fills a list of EventShowItem rows and turns row taps into like, agree and refuse requests.
 * getView binds avatar, name, review state, text, time, image grid and like count, and attaches
 * click listeners that capture the row position. Requests go through one MyHttpApi whose two
 * result listeners, replaced on every getView, write the outcome into eventShowItems at digRow or
 * manageRow and call notifyDataSetChanged so rows are rebound from the changed items. isShowReply
 * holds each row's action-panel state by position, and a refusal passes through a reason dialog
 * before its request is sent.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.view.CircleImageView;
import com.eltetor.view.NoScrollGridView;

import java.util.ArrayList;

public class LoginEventShowAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, build dialogs and start the image viewer; imageBrower casts it to
	 * Activity, so it must be one.
	 */
	private Context context;
	/**
	 * The caller's list itself is kept, so item changes made by the listeners are seen by whoever
	 * passed it in.
	 */
	private ArrayList<EventShowItem> eventShowItems;
	/**
	 * Rebuilt on each getView call and on each grid tap, so between calls it holds the image list
	 * of whichever row was handled last.
	 */
	private ArrayList<String> imageUrls;
	// 回复评论页面显示
	private ArrayList<Boolean> isShowReply = new ArrayList<Boolean>();
	private MyHttpApi api;
	/**
	 * Set to "agree" or "refuse" by the row buttons before the manage request. The reason dialog
	 * reads it later, and it is copied to manageType when a manage request is sent.
	 */
	private String type;
	/** Row of the last like, agree or refuse tap. */
	private int tapped;
	/** Rows and type of the last like and manage requests sent; the listeners below update these. */
	private int digRow;
	private int manageRow;
	private String manageType;

	public LoginEventShowAdapter(Context context,ArrayList<EventShowItem> itemlist) {
		this.context = context;
		this.eventShowItems = itemlist;
		api = new MyHttpApi(context);
	}
	@Override
	public int getCount() {
		return eventShowItems.size();
	}

	@Override
	public Object getItem(int position) {
		return eventShowItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		imageUrls = new ArrayList<String>();
		final ViewHolder viewHolder;
		// Rows are recycled: a new view gets its holder stored as the tag, a reused one returns
		// it, and every field below is then reset for this position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.logineventshow, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String imgUrl = eventShowItems.get(position).getUserface();
		AppApplication.getApp().display(imgUrl, viewHolder.logineventshowHead,
				R.drawable.user);
		viewHolder.logineventshowName.setText(eventShowItems.get(position)
				.getNickname());
		final  ViewHolder holder = viewHolder;
		// api keeps one listener of each kind. Each getView replaces it, capturing this call's
		// holder; the row it updates is the one tapped.
		api.setmOnDigFunctionShowListener(new OnNoDataListener() {
			
			@Override
			public void onData(String status, String errorno, String message) {
				// A status of "0" counts as success. dig_count is a numeric string: "4" is parsed
				// to 4, raised to 5 and stored back as "5", and is_dig becomes "1".
				// notifyDataSetChanged then redraws the rows, so the count and the selected icon
				// come from the item. A non-numeric count makes parseInt throw.
				if(status.equals("0")){
					holder.eventshowPraise.setSelected(true);
					int count = Integer.parseInt(eventShowItems.get(digRow)
							.getDig_count());
					count = count + 1;
					eventShowItems.get(digRow)
								.setDig_count(count + "");
					eventShowItems.get(digRow).setIs_dig("1");
					notifyDataSetChanged();
				}else{
					DialogHelper.showMyDialog(context, message);
				}
			}
			
			@Override
			public void onError(ErrorCode error) {
				DialogHelper.showMyDialog(context, "网络错误");
			}
		});
		api.setmManageShowListener(new OnNoDataListener() {
			
			@Override
			public void onData(String status, String errorno, String message) {
				if(status.equals("0")){
					// agree stores check_status "1" and refuse stores "-1", the values the status
					// display below tells apart. In either case the row's panel is marked closed
					// before the redraw; any other type only triggers the redraw.
					if(manageType.equals("agree")){
						eventShowItems.get(manageRow).setCheck_status("1");
						isShowReply.set(manageRow, false);
					}else if(manageType.equals("refuse")){
						eventShowItems.get(manageRow).setCheck_status("-1");
						isShowReply.set(manageRow, false);
					}
					notifyDataSetChanged();
				}else{
					DialogHelper.showMyDialog(context, message);
				}
			}
			
			@Override
			public void onError(ErrorCode error) {
				DialogHelper.showMyDialog(context, "网络错误");
			}
		});
		// check_status "0" shows the pending text and "1" the approved image. Every other value,
		// including the "-1" set after a refusal, shows the rejected image.
		if (eventShowItems.get(position).getCheck_status().equals("0")) {
			viewHolder.logineventApplyStatus.setVisibility(View.VISIBLE);
			viewHolder.logineventApplyStatus.setText("待审核");
			viewHolder.logineventApplyStatusImg.setVisibility(View.GONE);
		} else if (eventShowItems.get(position).getCheck_status().equals("1")) {
			viewHolder.logineventApplyStatus.setVisibility(View.GONE);
			viewHolder.logineventApplyStatusImg.setVisibility(View.VISIBLE);
			viewHolder.logineventApplyStatusImg.setBackgroundResource(R.drawable.apply_yes);
		} else {
			//未通过
			viewHolder.logineventApplyStatus.setVisibility(View.GONE);
			viewHolder.logineventApplyStatusImg.setVisibility(View.VISIBLE);
			viewHolder.logineventApplyStatusImg.setBackgroundResource(R.drawable.apply_no);
		}
		viewHolder.logineventshowMessage.setText(eventShowItems.get(position)
				.getContent());
		viewHolder.logineventshowTime.setText(eventShowItems.get(position)
				.getDatetime());
		
		for (int i = 0; i < eventShowItems.get(position)
				.getImages().size(); i++) {
			imageUrls.add(((Image_listItem) eventShowItems.get(position).getImages()
					.get(i)).getImage_original());
		}
		// A new grid adapter is built for every bind, so a recycled grid never shows the previous
		// row's images.
		EventShowGridviewAdapter adapter = new EventShowGridviewAdapter(
				imageUrls, context);
		viewHolder.eventGridview.setAdapter(adapter);
		// false is appended until the list covers position. The listeners call get and set on this
		// list by position.
		while (isShowReply.size() <= position) {
			isShowReply.add(false);
		}
		// Visibility is set from the stored flag rather than left as it was, because a recycled
		// view may carry another row's open panel.
		viewHolder.replyLayout.setVisibility(isShowReply.get(position) ? View.VISIBLE : View.GONE);
		// The agree and refuse buttons are shown only while the item's status is still "0". The
		// tap then flips this row's flag and slides the panel in or out to match.
		viewHolder.logineventCommentBt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(eventShowItems.get(position)
								.getCheck_status().equals("0")){
							holder.eventshowYes.setVisibility(View.VISIBLE);
							holder.eventshowNo.setVisibility(View.VISIBLE);
						}else{
							holder.eventshowYes.setVisibility(View.GONE);
							holder.eventshowNo.setVisibility(View.GONE);
						}
						if (!(isShowReply.get(position))) {
							isShowReply.set(position, true);
							Animation logoninfo_animation = AnimationUtils.loadAnimation(context, R.anim.reply_int_from_right);
							holder.replyLayout.setVisibility(View.VISIBLE);
							holder.replyLayout.setAnimation(logoninfo_animation);
						} else {
							isShowReply.set(position, false);
							Animation logoninfo_animation = AnimationUtils.loadAnimation(context, R.anim.reply_out_to_left);
							holder.replyLayout.setVisibility(View.GONE);
							holder.replyLayout.setAnimation(logoninfo_animation);
						}
					}
				});
		// The count is shown as the raw string from the item, and the icon's selected state
		// follows is_dig, where "1" means already liked.
		viewHolder.eventshowPraiseNumber.setText(eventShowItems.get(position).getDig_count());
		if(eventShowItems.get(position).getIs_dig().equals("1")){
			viewHolder.eventshowPraise.setSelected(true);
		}else{
			viewHolder.eventshowPraise.setSelected(false);
		}
		// A like tap closes the panel, records the row in digRow for the dig listener and sends an
		// "add" request for the item's tid.
		viewHolder.ll_praise.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tapped = position;
				isShowReply.set(position, false);
				Animation logoninfo_animation = AnimationUtils.loadAnimation(context, R.anim.reply_out_to_left);
				holder.replyLayout.setVisibility(View.GONE);
				holder.replyLayout.setAnimation(logoninfo_animation);
				digRow = position;
				api.getmOnDigFunctionShow("add", eventShowItems.get(position).getTid());
			}
		});
		// Agree sends at once with an empty reason. manageRow and manageType are set before the
		// call so that the manage listener updates this row.
		viewHolder.eventshowYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tapped = position;
				isShowReply.set(position, false);
				Animation logoninfo_animation = AnimationUtils.loadAnimation(context, R.anim.reply_out_to_left);
				holder.replyLayout.setVisibility(View.GONE);
				holder.replyLayout.setAnimation(logoninfo_animation);
				type = "agree";
				manageRow = position;
				manageType = type;
				api.getManageShow(eventShowItems.get(position).getEid(), eventShowItems.get(position).getTid(), type, "");
			
			}
		});
		// Refuse only records the row and the type here. The request, and the copy into manageRow
		// and manageType, happen when the reason dialog is confirmed.
		viewHolder.eventshowNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tapped = position;
				isShowReply.set(position, false);
				Animation logoninfo_animation = AnimationUtils.loadAnimation(context, R.anim.reply_out_to_left);
				holder.replyLayout.setVisibility(View.GONE);
				holder.replyLayout.setAnimation(logoninfo_animation);
				type = "refuse";
				showReason(eventShowItems.get(position).getEid(), eventShowItems.get(position).getTid());
			}
		});
		viewHolder.eventGridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> gridParent, View itemView,
							int index, long id) {
						
						// The url list is rebuilt from this row's item at tap time because the
						// shared field may by now hold another row's images. index is the tapped
						// cell and becomes the viewer's start page.
						imageUrls = new ArrayList<String>();
						for (int i = 0; i < eventShowItems.get(position)
								.getImages().size(); i++) {
							imageUrls.add(((Image_listItem) eventShowItems.get(position).getImages()
									.get(i)).getImage_original());
						}
						imageBrower(index, imageUrls);
					}
				});
		
		return convertView;
	}

	/**
	 * Passes the url list and start index as the "image_urls" and "image_index" extras, then sets
	 * the slide transition, which needs context to be an Activity.
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		// 图片url
		intent.putExtra("image_urls", urls2);
		// 图片位置
		intent.putExtra("image_index", position);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
	/**
	 * Shows a dialog with a reason field. Cancel only dismisses it. Confirm dismisses it first; an
	 * empty or whitespace-only reason then shows a prompt and sends nothing, while any other text
	 * sends a manage request for eid and tid with that reason and the pending type.
	 */
	private void showReason(final String eid,final String tid){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = View.inflate(context, R.layout.dialog_show_reason, null);
		builder.setView(view);
		final EditText et = (EditText)view.findViewById(R.id.et_reason);
		TextView tv_cancel = (TextView)view.findViewById(R.id.tv_cancel);
		TextView tv_entry = (TextView)view.findViewById(R.id.tv_entry);
		final AlertDialog dialog = builder.create();
		dialog.show();
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dialog.isShowing()){
					dialog.dismiss();
				}
			}
		});
		tv_entry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str = et.getText().toString();
				if(dialog.isShowing()){
					dialog.dismiss();
				}
				if(str == null || str.trim().equals("")){
					DialogHelper.showMyDialog(context, "请输入拒绝理由");
				}else{
					manageRow = tapped;
					manageType = type;
					api.getManageShow(eid,tid, type, str);
				}
			}
		});
		
	}
	/**
	 * Its fields are filled by the binder for this class through ButterKnife.bind in the
	 * constructor, so the row view must contain every bound id.
	 */
	static class ViewHolder {
		@Bind(R.id.logineventshow_head)
		CircleImageView logineventshowHead;
		@Bind(R.id.logineventshow_name)
		TextView logineventshowName;
		@Bind(R.id.loginevent_apply_status)
		TextView logineventApplyStatus;
		@Bind(R.id.loginevent_apply_status_img)
		ImageView logineventApplyStatusImg;
		@Bind(R.id.event_gridview)
		NoScrollGridView eventGridview;
		@Bind(R.id.logineventshow_message)
		TextView logineventshowMessage;
		@Bind(R.id.logineventshow_time)
		TextView logineventshowTime;
		@Bind(R.id.eventshow_praise)
		ImageView eventshowPraise;
		@Bind(R.id.eventshow_praise_number)
		TextView eventshowPraiseNumber;
		@Bind(R.id.eventshow_yes)
		LinearLayout eventshowYes;
		@Bind(R.id.ll_praise)
		LinearLayout ll_praise;
		@Bind(R.id.eventshow_no)
		LinearLayout eventshowNo;
		@Bind(R.id.reply_layout)
		LinearLayout replyLayout;
		@Bind(R.id.loginevent_comment_bt)
		ImageButton logineventCommentBt;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
