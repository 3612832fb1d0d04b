/*
 * Shows a paged ranking for the uid passed in the launching intent, with the first three ranklist
 * entries in header slots and the list entries in rows below. onCreate binds views, hides the
 * three slots, wires the pull-to-refresh and the MyHttpApi listener in init, then requests page 1.
 * Each successful response appends its list to list_item, refreshes the adapter and runs initData,
 * which fills the header and sets click listeners that open DarenaDetailedActivity with the chosen
 * buy_uid and face. Pulling down restarts at page 1, pulling up asks for the next page, and a
 * failed page steps page back.
 */
package com.eltetor.ui.darena;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetor.R;
import com.eltetor.adapter.DaShangBangListViewAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.DaShangListItem;
import com.eltetor.bean.DaShangRank;
import com.eltetor.bean.DaShangRankListItem;
import com.eltetor.view.CircleImageView;
import com.eltetor.view.ListViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class DaShangBang extends Activity {
	@Bind(R.id.rl_no1) RelativeLayout rl_no1;
	@Bind(R.id.rl_no2) RelativeLayout rl_no2;
	@Bind(R.id.rl_no3) RelativeLayout rl_no3;
	@Bind(R.id.face_no1) CircleImageView face_no1;
	@Bind(R.id.face_no2) CircleImageView face_no2;
	@Bind(R.id.face_no3) CircleImageView face_no3;
	@Bind(R.id.tv_no1) TextView tv_no1;
	@Bind(R.id.tv_no2) TextView tv_no2;
	@Bind(R.id.tv_no3) TextView tv_no3;
	@Bind(R.id.list_dashangbang) ListViewForScrollView listView;
	@Bind(R.id.back_dashangbang) ImageView back;
	@Bind(R.id.scroll_dashangbang) PullToRefreshScrollView scroll;
	private String uid;
	/**
	 * Sent as a string and starting at 1. Pull-up raises it, and a failed response lowers it
	 * again, but that path never takes it below 1.
	 */
	private int page = 1;
	private DaShangRank info;
	private List<DaShangRankListItem> list;
	/**
	 * Holds the rows accumulated across pages. The adapter is built over this same list, so the
	 * list is cleared and appended in place rather than replaced.
	 */
	private List<DaShangListItem> list_item;
	private DaShangBangListViewAdapter adapter;
	private MyHttpApi api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashangbang);
		ButterKnife.bind(this);
		uid = getIntent().getStringExtra("uid");
		// Without a uid there is nothing to request, so the screen closes; return stops init and
		// the request from running.
		if(uid==null||uid.equals("")){
			finish();
			return;
		}
		// The slots stay hidden until a response shows how many top entries exist.
		rl_no1.setVisibility(View.INVISIBLE);
		rl_no2.setVisibility(View.INVISIBLE);
		rl_no3.setVisibility(View.INVISIBLE);
		// init must run before the request, because it creates api and list_item.
		init();
		api.getDaShangRank(uid, ""+page);
	}

	private void initData() {
		// Re-read on every response, so the header follows the latest page's ranklist. With an
		// empty ranklist no branch matches and the slots keep their earlier visibility, but the
		// click listeners below are still set.
		list = info.getRanklist();		
		
		// For example, two entries show slots 1 and 2 and make slot 3 unclickable.
		if(list.size()==1){
			rl_no1.setVisibility(View.VISIBLE);
			rl_no2.setVisibility(View.INVISIBLE);
			rl_no3.setVisibility(View.INVISIBLE);
			rl_no2.setClickable(false);
			rl_no3.setClickable(false);
			AppApplication.getApp().display(list.get(0).getFace(), face_no1, R.drawable.loading);
			tv_no1.setText(list.get(0).getNickname());
		}else if(list.size()==2){
			rl_no1.setVisibility(View.VISIBLE);
			rl_no2.setVisibility(View.VISIBLE);
			rl_no3.setVisibility(View.INVISIBLE);
			rl_no3.setClickable(false);
			AppApplication.getApp().display(list.get(0).getFace(), face_no1, R.drawable.loading);
			tv_no1.setText(list.get(0).getNickname());
			AppApplication.getApp().display(list.get(1).getFace(), face_no2, R.drawable.loading);
			tv_no2.setText(list.get(1).getNickname());
		}else if(list.size()>=3){
			rl_no1.setVisibility(View.VISIBLE);
			rl_no2.setVisibility(View.VISIBLE);
			rl_no3.setVisibility(View.VISIBLE);
			AppApplication.getApp().display(list.get(0).getFace(), face_no1, R.drawable.loading);
			tv_no1.setText(list.get(0).getNickname());
			AppApplication.getApp().display(list.get(1).getFace(), face_no2, R.drawable.loading);
			tv_no2.setText(list.get(1).getNickname());
			AppApplication.getApp().display(list.get(2).getFace(), face_no3, R.drawable.loading);
			tv_no3.setText(list.get(2).getNickname());
		}
		// These listeners read list at click time, so they use the most recent ranklist.
		rl_no1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DaShangBang.this, DarenaDetailedActivity.class);
				intent.putExtra("uid", list.get(0).getBuy_uid());
				intent.putExtra("face", list.get(0).getFace());
				startActivity(intent);
			}
		});
		rl_no2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DaShangBang.this, DarenaDetailedActivity.class);
				intent.putExtra("uid", list.get(1).getBuy_uid());
				intent.putExtra("face", list.get(1).getFace());
				startActivity(intent);
			}
		});
		rl_no3.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DaShangBang.this, DarenaDetailedActivity.class);
				intent.putExtra("uid", list.get(2).getBuy_uid());
				intent.putExtra("face", list.get(2).getFace());
				startActivity(intent);
			}
		});
		// position indexes list_item, which holds the rows from all loaded pages.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			 @Override
	            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(DaShangBang.this, DarenaDetailedActivity.class);
				intent.putExtra("uid", list_item.get(position).getBuy_uid());
				intent.putExtra("face", list_item.get(position).getFace());
				startActivity(intent);
	        }             
	    });
		back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void init() {
		// BOTH enables pull-down and pull-up refresh together.
		scroll.setMode(PullToRefreshBase.Mode.BOTH);
		scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView){
				page = 1;
				// Cleared before the request so that page 1 replaces the rows instead of adding to
				// them; the adapter is told at once so the view matches.
				list_item.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				api.getDaShangRank(uid, ""+page);
            }
            @Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView){
                // page is raised before the request, and the listener lowers it again if the
                // request fails.
                page++;
                api.getDaShangRank(uid, ""+page);
            }
		});
		list_item = new ArrayList<DaShangListItem>();
		api = new MyHttpApi(this);
		api.setmOnGetDaShangRank(new OnDataListener() {			
			@Override
			public void onData(String status, Object data, String errorno, String message) {
				// Status "0" with data appends rows, "0" with null data only stops the refresh,
				// and any other status undoes a pull-up's page increase.
				if(status.equals("0")){
					if(data!=null){
        				info = (DaShangRank)data;
        				list_item.addAll(info.getList());
        				// The adapter is created once over list_item, and later responses only
        				// notify it.
        				if (adapter == null) {
        					adapter = new DaShangBangListViewAdapter(DaShangBang.this, list_item);
        					listView.setAdapter(adapter);
        				}
        				adapter.notifyDataSetChanged();
        				// onRefreshComplete is called on every outcome so the pull indicator
        				// stops.
        				scroll.onRefreshComplete();
        				initData();
        			}else{
        				scroll.onRefreshComplete();
        			}
				}else{
					// Example: a pull-up from page 2 sets page to 3; if it fails, page returns to
					// 2, so the next pull-up asks for 3 again. On page 1 nothing is undone.
					if(page>1){
						page--;
					}
					scroll.onRefreshComplete();
	        	}					
			}
			
			@Override
			public void onError(ErrorCode code) {
				// Network-level errors undo a pull-up's increase in the same way before ending the
				// refresh.
				if(page>1){
					page--;
				}
				scroll.onRefreshComplete();
			}
		});
	}
}
