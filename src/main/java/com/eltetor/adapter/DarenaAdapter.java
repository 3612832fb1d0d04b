/*
 * Shows a paged list of DarenaUserItem profiles, each with avatar, VIP badge, name, follow button,
 * location, age and gender icon. Pages arrive through setList, which appends to the alObjects list
 * inherited from MyBaseAdapter and also records each page in Constants.darenauseritems; clear
 * empties both. Tapping the follow button sends a follow request whose reply listener flips the
 * row's is_follow flag and refreshes the list. Tapping the row opens DarenaDetailedActivity with
 * the profile passed as extras.
 */
package com.eltetor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.DarenaUserItem;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.ui.darena.DarenaDetailedActivity;

import java.util.List;

public class DarenaAdapter extends MyBaseAdapter {
	/**
	 * Created once from the constructor's context and reused for every row inflation.
	 */
	private LayoutInflater inflater = null;

	public DarenaAdapter(Context mContext) {
		inflater = LayoutInflater.from(mContext);
		// mContext is inherited and is used for requests, dialogs and starting activities; it is
		// cast to Activity for the transition, so an Activity must be passed.
		this.mContext = mContext;
	}

	/** A follow reply listener bound to the row item whose request it answers. */
	private OnNoDataListener followListener(final DarenaUserItem target) {
		return new OnNoDataListener() {

			@Override
			public void onData(String status, String errorno, String message) {
				// Success flips the flag to match the request the click sent: "1" becomes "0" and
				// any other value becomes "1". This is the same split the click handler uses to
				// choose "del" and "add".
				if (status.equals("0")) {
					if (!target.getIs_follow().equals("1")) {
						target.setIs_follow("1");
					} else {
						target.setIs_follow("0");
					}

					notifyDataSetChanged();
				} else {
					DialogHelper.showMyDialog(mContext, message);
				}
			}

			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(mContext, "网络异常，请稍后再试!");
			}
		};
	}

	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;

	}

	@Override
	public void setList(List<Object> alObjects, boolean boo) {
		// Items are appended, not replaced, so repeated calls build up pages. The whole batch is
		// added to Constants.darenauseritems as one element, so that collection holds one entry
		// per call rather than one per item. Passing false skips the refresh and leaves
		// notifyDataSetChanged to the caller.
		this.alObjects.addAll(alObjects);
		Constants.darenauseritems.add(alObjects);
		if (boo)
			notifyDataSetChanged();

	}

	/**
	 * 清空
	 */
	public void clear() {
		// Both stores are cleared together, so the shared Constants copy matches the visible list.
		alObjects.clear();
		Constants.darenauseritems.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return alObjects.size();
	}

	@Override
	public Object getItem(int arg0) {
		return alObjects.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder mHolder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.darent_item, null);
			mHolder = new ViewHolder();
			mHolder.darena_face = (ImageView) view
					.findViewById(R.id.darena_face);
			mHolder.darena_v = (ImageView) view.findViewById(R.id.darena_v);
			mHolder.darent_nickname = (TextView) view
					.findViewById(R.id.darent_nickname);
			mHolder.darena_follow = (ImageView) view
					.findViewById(R.id.darena_follow);
			mHolder.darent_province = (TextView) view
					.findViewById(R.id.darent_province);
			mHolder.darent_city = (TextView) view.findViewById(R.id.darent_city);
			mHolder.darent_area = (TextView) view.findViewById(R.id.darent_area);
			mHolder.darent_age = (TextView) view.findViewById(R.id.darent_age);
			mHolder.view = (View) view.findViewById(R.id.view);
			mHolder.sexy = (ImageView) view.findViewById(R.id.sexy_darena);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		// Every element of alObjects must be a DarenaUserItem, since setList accepts any Object
		// and this cast fails otherwise.
		final DarenaUserItem darenaueritems = (DarenaUserItem) alObjects
				.get(position);

		String darena_face_url = darenaueritems.getFace();// 图片路径

		AppApplication.getApp().display(darena_face_url, mHolder.darena_face,
				R.drawable.loading);
		// A vip_grade of "0" hides the badge and any other value shows it. Both branches set
		// visibility, so a recycled row does not keep the previous row's badge.
		if (darenaueritems.getVip_grade().equals("0")) {
			mHolder.darena_v.setVisibility(View.GONE);
		} else {
			mHolder.darena_v.setVisibility(View.VISIBLE);
		}

		mHolder.darent_nickname.setText(darenaueritems.getNickname());
		if (darenaueritems.getIs_follow().equals("1")) {
			AppApplication.getApp().displayID(R.drawable.follow_spre_8,
					mHolder.darena_follow, R.drawable.loading);
		} else {
			AppApplication.getApp().displayID(R.drawable.follow_jia_8,
					mHolder.darena_follow, R.drawable.loading);
		}
		// The listener is rebound each bind to capture this row's item. Each request gets its own
		// api and listener, so the reply updates this row.
		mHolder.darena_follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyHttpApi rowApi = new MyHttpApi(mContext);
				rowApi.setmOnAddFollowListener(followListener(darenaueritems));
				// "1" sends "del"; any other value sends "add".
				if (darenaueritems.getIs_follow().equals("1")) {
					rowApi.mOnFollow("del", darenaueritems.getUid());
				} else {
					rowApi.mOnFollow("add", darenaueritems.getUid());
				}
			}
		});

		// An empty province or city collapses its view with GONE. The VISIBLE branch is needed
		// because a recycled row may have been hidden by an earlier item.
		if (darenaueritems.getProvince().equals("")) {
			mHolder.darent_province.setVisibility(View.GONE);
		} else {
			mHolder.darent_province.setVisibility(View.VISIBLE);
			mHolder.darent_province.setText(darenaueritems.getProvince());
		}
		if (darenaueritems.getCity().equals("")) {
			mHolder.darent_city.setVisibility(View.GONE);
		} else {
			mHolder.darent_city.setVisibility(View.VISIBLE);
			mHolder.darent_city.setText(darenaueritems.getCity());
		}

		if (darenaueritems.getUid().equals("1159923")) {
			LogUtil.e("test", darenaueritems.getAge() + "岁");
		}

		// Age "0" leaves the text blank; otherwise the unit suffix is appended, so "25" shows as
		// "25岁".
		if (darenaueritems.getAge().equals("0")) {
			mHolder.darent_age.setText("");
		} else {
			mHolder.darent_age.setText(darenaueritems.getAge() + "岁");
		}
		// Gender "1" and "2" each pick their own icon; any other value, including empty, falls to
		// the third icon.
		if (darenaueritems.getGender().equals("1")) {
			AppApplication.getApp().displayID(R.drawable.man_8, mHolder.sexy,
					R.drawable.loading);
		} else if (darenaueritems.getGender().equals("2")) {
			AppApplication.getApp().displayID(R.drawable.woman_8, mHolder.sexy,
					R.drawable.loading);
		} else {
			AppApplication.getApp().displayID(R.drawable.mm_8, mHolder.sexy,
					R.drawable.loading);
		}
		mHolder.view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The profile is passed as separate extras keyed by field name rather than as the
				// item itself. The uid and face keys are the same ones DaShangGridAdapter sends to
				// this activity.
				Intent intent = new Intent();
				intent.putExtra("face", darenaueritems.getFace());
				intent.putExtra("nickname", darenaueritems.getNickname());
				intent.putExtra("is_follow", darenaueritems.getIs_follow());
				intent.putExtra("province", darenaueritems.getProvince());
				intent.putExtra("city", darenaueritems.getCity());
				intent.putExtra("area", darenaueritems.getArea());
				intent.putExtra("gender", darenaueritems.getGender());
				intent.putExtra("vip_grade", darenaueritems.getVip_grade());
				intent.putExtra("email", darenaueritems.getEmail());
				intent.putExtra("love", darenaueritems.getLove());
				intent.putExtra("speciality", darenaueritems.getSpeciality());
				intent.putExtra("age", darenaueritems.getAge());
				intent.putExtra("stature", darenaueritems.getStature());
				intent.putExtra("weight", darenaueritems.getWeight());
				intent.putExtra("uid", darenaueritems.getUid());
				intent.putExtra("vip_grade", darenaueritems.getVip_grade());
				intent.putExtra("is_organization",
						darenaueritems.getIs_organization());
				intent.putExtra("is_idcard", darenaueritems.getIs_idcard());
				intent.setClass(mContext, DarenaDetailedActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}
		});

		return view;

	}

	static class ViewHolder {
		ImageView darena_face;
		ImageView darena_v;
		TextView darent_nickname;
		ImageView darena_follow;
		TextView darent_province;
		TextView darent_city;
		TextView darent_area;
		TextView darent_age;
		ImageView sexy;
		View view;
	}

}
