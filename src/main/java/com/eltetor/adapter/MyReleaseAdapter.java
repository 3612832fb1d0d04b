/*
 * Lists the events a user has released, one row per MyReleaseItem from a list the caller owns. It
 * reuses rows through a ViewHolder that Butter Knife binds and keeps in the row's tag. Tapping a
 * row opens FunctionDetailActivity for that event with a slide animation. Tapping the addpeople
 * icon opens a bottom share dialog. Three of its icons go through showShare with a ShareSDK
 * platform name, and the QQ icon goes through shareQQ, which targets QZone. Both the row click and
 * the dialog cast mContext to Activity, so the adapter must be built with an Activity.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eltetor.R;
import com.eltetor.bean.MyReleaseItem;
import com.eltetor.tool.BaseTools;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.function.FunctionDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我发起的活动的适配器
 */
public class MyReleaseAdapter extends BaseAdapter {
	/**
	 * The caller's list, held by reference. Changes the caller makes appear after
	 * notifyDataSetChanged. It may be null, which getCount reports as zero rows.
	 */
	private ArrayList<MyReleaseItem> myreleases;
	private Context mContext;
	public MyReleaseAdapter(Context context,ArrayList<MyReleaseItem> myreleases){
		this.mContext=context;
		this.myreleases=myreleases;
	}
	public int getCount() {
		return myreleases == null ? 0 : myreleases.size();
	}
	public Object getItem(int position) {
		// Returns null for a null or empty list. Otherwise an out-of-range position throws from
		// ArrayList.get.
		return (myreleases == null || myreleases.size() == 0) ? null : myreleases.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	/**
	 * A new row is inflated without a parent and gets a holder stored in its tag. A recycled row
	 * reuses that holder, so the widget lookups run once per row view.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.myreleaseitem, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
	MyReleaseItem myReleaseItem = myreleases.get(position);
	mHolder.title.setText(myReleaseItem.getTitle());
	mHolder.time.setText(myReleaseItem.getStart_time());
	mHolder.ntroduction.setText(myReleaseItem.getContent());
	mHolder.number.setText(myReleaseItem.getApp_num());
	
	// Listeners are set again on every bind because a recycled row may still carry listeners for
	// another position. Each listener captures this call's final position.
	mHolder.addpeople.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			showDialog(position);
		}
	});
	
	//点击条目跳转到详情
	mHolder.item.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The item is read from the list at click time. The eid and create_uid extras
			// therefore come from whatever item is at that position when the row is tapped.
			Intent i=new Intent();
			i.putExtra("eid", myreleases.get(position).getEid());
			i.putExtra("create_uid",myreleases.get(position).getCreate_uid());
			i.setClass(mContext, FunctionDetailActivity.class);
			mContext.startActivity(i);
			((Activity) mContext).overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}
	});
		return convertView;
	}
	/**
	 * 弹出分享对话框
	 * 
	 */
	private void showDialog(final int position) {
		// The dialog sits at the bottom of the screen, as wide as the Activity's default display,
		// and 250dp tall after BaseTools.dip2px converts it to pixels. The share button lookups
		// work through either diaView or dialog because diaView is the dialog's content view.
		View diaView = View.inflate(mContext, R.layout.select_shareborad, null);
		final Dialog dialog = new Dialog(mContext, R.style.upvipdialog);

		dialog.setContentView(diaView);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = ((Activity)mContext).getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		lp.width = d.getWidth(); // 宽度设置为屏幕
		lp.height = BaseTools.dip2px(mContext, 250);
		dialogWindow.setAttributes(lp);

		ImageView share_weixin = (ImageView) diaView.findViewById(R.id.share_weixin);
		ImageView share_pyquan = (ImageView) dialog.findViewById(R.id.share_pyquan);
		ImageView share_qq = (ImageView) dialog.findViewById(R.id.share_qq);
		ImageView share_weibo = (ImageView) dialog.findViewById(R.id.share_weibo);
		// Only this button closes the dialog. The four share handlers leave it open, so the user
		// can share to several platforms in turn.
		Button dialog_dismiss=(Button) dialog.findViewById(R.id.dialog_dismiss);
		dialog_dismiss.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		//分享微信
		share_weixin.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showShare(Wechat.NAME,position);
			}
		});
		// 分享朋友圈
		share_pyquan.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showShare(WechatMoments.NAME,position);
			}
		});
		// 分享QQ
		share_qq.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				 shareQQ(position);
			}
		});
		// 分享微博
		share_weibo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showShare(SinaWeibo.NAME,position);
			}
		});
		dialog.show();
	}
	/**
	 * 通过ShareSDK分享
	 * @param platform 
	 * 要分享的的平台的名
	 * 
	 */
	private void showShare(String platform,int position) {
		// Shares the item at position as a web page on the named platform. The event share URL
		// serves as both the link and the site URL, and the site name is fixed. The error callback
		// shows a toast. Complete and cancel do nothing.
		Platform plat = ShareSDK.getPlatform(platform);
		Platform.ShareParams share = new Platform.ShareParams();
		share.setTitle(myreleases.get(position).getTitle());
		share.setText(myreleases.get(position).getContent());
		share.setUrl(myreleases.get(position).getEvent_share_url());
		share.setImageUrl(myreleases.get(position).getImage());
		share.setSite("玩得赚");
		share.setSiteUrl(myreleases.get(position).getEvent_share_url());
		share.setShareType(Platform.SHARE_WEBPAGE);
		plat.share(share);
		plat.setPlatformActionListener(new PlatformActionListener() {
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				ToastUtil.show(mContext, "分享失败");
			}
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			}
			public void onCancel(Platform arg0, int arg1) {
				
			}
		});
	}
	/**
	 * ShareSDK QQ分享
	 * 
	 */
	private void shareQQ(int position) {
		// Unlike showShare, this sets the link through setTitleUrl and sets no share type. It
		// sends the share through the QZone platform, with the listener attached before share is
		// called.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(myreleases.get(position).getTitle());
		sp.setTitleUrl(myreleases.get(position).getEvent_share_url());
		sp.setText(myreleases.get(position).getContent());
		sp.setImageUrl(myreleases.get(position).getImage());
		sp.setSite("玩得赚");
		sp.setSiteUrl(myreleases.get(position).getEvent_share_url());
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(new PlatformActionListener() {
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				ToastUtil.show(mContext, "分享失败");
			}
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			}
			public void onCancel(Platform arg0, int arg1) {
				
			}
		});
		qzone.share(sp);
	}
	
	
	
	
	
	/**
	 * The fields are filled by the matching ViewHolder$$ViewBinder when ButterKnife.bind runs in
	 * the constructor. Renaming a field or its id means changing the binder as well.
	 */
	static class ViewHolder{
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.time)
		TextView time;
		@Bind(R.id.ntroduction)
		TextView ntroduction;
		@Bind(R.id.item)
		LinearLayout item;
		@Bind(R.id.addpeople)
		ImageView addpeople;
		@Bind(R.id.number)
		TextView  number;
		@Bind(R.id.text)
		TextView text;
		@Bind(R.id.go)
		ImageView go;
		ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}

}
