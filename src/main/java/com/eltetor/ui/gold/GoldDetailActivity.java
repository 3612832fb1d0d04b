/*
 * Shows a brand's profile and its events in progress through MyHttpApi. The callbacks are
 * registered once in initListener, and then onCreate requests the brand info and page 1 of the
 * "doing" events. The info callback stores GoldInfo and fills the header. The list callback
 * appends each page to list and creates EventInfoAdapter on the first non-empty page. The follow,
 * report and more buttons call the same api object, and its listeners handle the replies. A
 * successful follow refetches the info to refresh the icon, and tapping an event opens
 * FunctionDetailActivity with its eid.
 */
package com.eltetor.ui.gold;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltetor.R;
import com.eltetor.adapter.EventInfoAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.app.AppApplication;
import com.eltetor.bean.EventInfo;
import com.eltetor.bean.GoldInfo;
import com.eltetor.tool.BaseTools;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class GoldDetailActivity extends Activity implements View.OnClickListener{
	private MyHttpApi api;
	private ScrollView scrollView;
	private ListViewForScrollView listView;
	private RoundImageView face;
	private TextView tv_name,tv_info,tv_title;
	private ImageView lookmore,warn,back,guanzhu;
	private List<EventInfo> list;
	private EventInfoAdapter adapter;
	private String uid="";
	/**
	 * Incremented before a "more" request and stepped back on an error or a non-zero status. For
	 * example, if page 2 fails, page returns to 1 and the next tap asks for 2 again. An empty
	 * reply with status "0" keeps the increment.
	 */
	private int page=1;
	/**
	 * Null until the info callback delivers data; initData runs only after it is set.
	 */
	private GoldInfo goldInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gold_detail);
		Intent intent = getIntent();
		if (intent != null) {
			uid = intent.getStringExtra("uid");
		}
		// init creates api and list, so it must run before initListener registers callbacks, and
		// both must run before the requests.
		init();
		initListener();
		api.mOnGetGoldInfomation(uid);
		api.mOnGetGoldEventList(uid, "doing", page+"");
	}


	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	private void initData(){
		AppApplication.getApp().display(goldInfo.getEnt_avatar(), face, R.drawable.loading);
		tv_info.setText(goldInfo.getEnt_desc());
		tv_name.setText(goldInfo.getEnt_name());
		// An is_follow of "0" leaves guanzhu unselected; any other value selects it.
		if(goldInfo.getIs_follow().equals("0")){
			guanzhu.setSelected(false);
		}else{
			guanzhu.setSelected(true);
		}
	}
	private void initListener() {
		api.setmOnGetGoldInfomationListener(new OnDataListener() {
			
			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(GoldDetailActivity.this, "网络错误");
			}
			
			@Override
			public void onData(String status, Object data, String errorno,
					String message) {
				if (status.equals("0")) {
					// A status of "0" with null data leaves the header as it was.
					if (data != null) {
						goldInfo = (GoldInfo)data;
						initData();
					}
				}else{
					DialogHelper.showMyDialog(GoldDetailActivity.this, message);
				}
			}
		});
		api.setmOnGetGoldEventListListener(new OnListListener() {
			
			@Override
			public void onError(ErrorCode code) {
				// The `page > 1` guard keeps page at 1 or above.
				if (page > 1) page--;
				DialogHelper.showMyDialog(GoldDetailActivity.this, "网络错误");
			}
			
			@Override
			public void onList(String status, List data, String errorno,
					String message) {
				if (status.equals("0")) {
					if (data !=null && data.size()>0){
						list.addAll(data);
						// Created on the first non-empty page and sharing list, so later pages
						// need only addAll and notifyDataSetChanged.
						if (adapter == null) {
							adapter = new EventInfoAdapter(GoldDetailActivity.this, list);
							listView.setAdapter(adapter);
						}
						adapter.notifyDataSetChanged();
					}
				}else{
					if (page > 1) page--;
					DialogHelper.showMyDialog(GoldDetailActivity.this, message);
				}
			}
		});
		api.setmOnAddFollowListener(new OnNoDataListener() {
			
			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(GoldDetailActivity.this, "网络错误");
			}
			
			@Override
			public void onData(String status, String errorno, String message) {
				if(status.equals("0")){
					DialogHelper.showMyDialog(GoldDetailActivity.this, "关注成功~");
					// Refetches the info so that initData updates guanzhu from the server's
					// is_follow.
					api.mOnGetGoldInfomation(uid);
				}else{
					DialogHelper.showMyDialog(GoldDetailActivity.this, message);
				}
			}
		});
		api.setmOnAddUserReportListener(new OnNoDataListener() {
			@Override
			public void onError(ErrorCode code) {
				DialogHelper.showMyDialog(GoldDetailActivity.this, "网络错误");
			}
			
			@Override
			public void onData(String status, String errorno, String message) {
				if(status.equals("0")){
					DialogHelper.showMyDialog(GoldDetailActivity.this, "举报成功");
				}else{
					DialogHelper.showMyDialog(GoldDetailActivity.this, message);
				}
				
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(GoldDetailActivity.this, FunctionDetailActivity.class);
				// The position indexes list directly, and list is the adapter's own data.
				intent.putExtra("eid", list.get(position).getEid());
				startActivity(intent);
				
			}
		});
		lookmore.setOnClickListener(this);
		back.setOnClickListener(this);
		warn.setOnClickListener(this);
		guanzhu.setOnClickListener(this);
	}
	
	private void init() {
		api = new MyHttpApi(this);
		list = new ArrayList<EventInfo>();
		scrollView = (ScrollView) findViewById(R.id.scrollView_gold);
		face = (RoundImageView) findViewById(R.id.face_gold);
		tv_name = (TextView) findViewById(R.id.tv_name_gold);
		tv_info	= (TextView) findViewById(R.id.tv_information_gold);
		listView = (ListViewForScrollView) findViewById(R.id.listview_gold);
		lookmore = (ImageView) findViewById(R.id.lookmore_gold);
		back = (ImageView) findViewById(R.id.back_gold);
		warn = (ImageView) findViewById(R.id.warn_gold);
		tv_title = (TextView) findViewById(R.id.tv_title_gold);
		guanzhu = (ImageView) findViewById(R.id.iv_attention_gold);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_gold:
			finish();
			System.gc();
			break;
		case R.id.warn_gold:
			showDialog();
			break;
		case R.id.iv_attention_gold:
			api.mOnAddFollow(uid);
			break;
		case R.id.lookmore_gold:
			page++;
			api.mOnGetGoldEventList(uid, "doing", page+"");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a dialog at the bottom of the screen, as wide as the screen and 200 dp tall, from the
	 * refuse_dialog layout with its label set to the report prompt. Confirm needs non-empty text;
	 * it then dismisses the dialog and sends the report for this uid, and the report listener
	 * shows the result.
	 */
	private void showDialog(){
		View diaView = View.inflate(this, R.layout.refuse_dialog, null);
		final Dialog dialog = new Dialog(this, R.style.upvipdialog);
		dialog.setContentView(diaView);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
		lp.width = (int) d.getWidth(); // 宽度与屏幕一致
		lp.height = BaseTools.dip2px(this, 200);
		dialogWindow.setAttributes(lp);
		final TextView close = (TextView) diaView.findViewById(R.id.close);
		TextView confirm = (TextView) diaView.findViewById(R.id.confirm);
		final EditText refuse_dialog_result  = (EditText) diaView.findViewById(R.id.refuse_dialog_result);
		TextView refuse_text  = (TextView) diaView.findViewById(R.id.refuse_text);
		refuse_text.setText("举报内容");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty input shows a toast and keeps the dialog open.
				if(refuse_dialog_result.getText().toString().equals("") || refuse_dialog_result.getText().toString().equals(null)){
					ToastUtil.show(GoldDetailActivity.this, "请输入拒绝理由");
				}else{
					dialog.dismiss();
					api.mOnAddUserReport(uid, refuse_dialog_result.getText().toString());
				}
				
			}
		});
		dialog.show();
	}
}
