/*
 * Shows a paged feed of followed users' items in a pull-to-refresh scroll view, with pages fetched
 * through MyHttpApi and delivered to listeners that initListener registers. The state shared by
 * the gestures and the callbacks is page, list, adapter and uid: pull-down resets page to 1,
 * pull-up raises it, and the list callback appends non-empty pages or undoes the raise. check
 * hides the follow guide and uploads follow uids saved in the "AttentionUids" preferences. After
 * PersonalityActivity returns RESULT_OK, check runs again after a short delay.
 */
package com.eltetor.ui.function;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.eltetor.R;
import com.eltetor.adapter.DynamicListViewAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.api.listener.OnNoDataListener;
import com.eltetor.bean.DynamicItemBean;
import com.eltetor.tool.Constants;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.my.PersonalityActivity;
import com.eltetor.view.ListViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @说明：订阅用户的动态
 */
public class DynamicConditionFragment extends Fragment
{
	private List<DynamicItemBean> list;
	private DynamicListViewAdapter adapter;
	private ListViewForScrollView listView;
	private PullToRefreshScrollView scrollView;
	private LinearLayout ll_guide;

	private View root;
	private MyHttpApi api;
	private ImageView iv_guanzhu;

	/**
	 * One-based number of the page last requested; the callbacks lower it again when a later page
	 * fails or comes back empty.
	 */
	private int page = 1;
	/**
	 * Stays the empty string when no user info is loaded, and is sent as-is in every feed request.
	 */
	private String uid = "";
	/**
	 * Request code that onActivityResult matches to run check again.
	 */
	private final int TO_ATTENTION = 101;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		root = inflater.inflate(R.layout.fragment_dynamic_condition, container,
				false);
		ll_guide = (LinearLayout) root.findViewById(R.id.ll_guide_dynamic);
		scrollView = (PullToRefreshScrollView) root
				.findViewById(R.id.ScrollView_dynamic_fragment);
		listView = (ListViewForScrollView) root
				.findViewById(R.id.listview_dynamic_fragment);
		iv_guanzhu = (ImageView) root.findViewById(R.id.quguanzhu_dynamic);

		list = new ArrayList<DynamicItemBean>();
		api = new MyHttpApi(getActivity());

		// BOTH enables the pull-down and pull-up gestures, which are handled by the two callbacks
		// in initListener.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);

		if (Constants.userinfo != null)
		{
			if (Constants.userinfo.getUid() != null
					&& !Constants.userinfo.equals(""))
			{
				uid = Constants.userinfo.uid;
			} else
			{
				uid = "";
			}
		} else
		{
			uid = "";
		}
		// Listeners are registered before check and the first request, so those responses have a
		// receiver.
		initListener();
		check();
		// page is still 1 here, so the first request asks for page "1".
		api.getDynamicCondition(uid, page + "");
		return root;
	}

	/**
	 * With a user loaded, the guide is hidden only when that user follows someone, and saved uids
	 * are then uploaded. With no user, the guide is hidden when saved uids exist.
	 */
	private void check()
	{
		if (Constants.userinfo != null)
		{
			// follow_count is read as a decimal integer; for example "3" gives 3 and hides the
			// guide, while "0" leaves it as it is.
			int count = Integer.parseInt(Constants.userinfo.getFollow_count());
			if (count > 0)
			{
				ll_guide.setVisibility(View.GONE);
				String uids = getActivity()
						.getSharedPreferences("AttentionUids", 0)
						.getString("uids", "");
				if (!uids.equals(""))
				{
					api.getAttentionAll(uids);
				}
			}

		} else
		{
			String uids = getActivity().getSharedPreferences("AttentionUids", 0)
					.getString("uids", "");
			if (uids != null && !uids.equals(""))
			{
				ll_guide.setVisibility(View.GONE);
			}
		}
	}

	private void initListener()
	{
		iv_guanzhu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(),
						PersonalityActivity.class);
				// Starting from the fragment makes the result come back to this fragment's
				// onActivityResult with TO_ATTENTION.
				DynamicConditionFragment.this.startActivityForResult(intent,
						TO_ATTENTION);
			}
		});
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>()
		{

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView)
			{
				// adapter stays null until the first non-empty page arrives.
				if (adapter != null)
				{
					adapter.clear();
				}
				// For example, after pulling up to page 3, a pull-down asks for page 1 again.
				page = 1;
				api.getDynamicCondition(uid, page + "");
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView)
			{
				// Pull-up asks for the next page, and onList appends its items to list. The page
				// is reverted on a network error or an empty result.
				page++;
				api.getDynamicCondition(uid, page + "");
			}
		});

		api.setmOnAttentionAllListener(new OnNoDataListener()
		{

			@Override
			public void onError(ErrorCode errorCode)
			{

			}

			@Override
			public void onData(String ret, String code, String msg)
			{
				// A ret of "0" means the stored uids were accepted, so the preference is emptied,
				// also after the user has left the screen. Any other ret keeps them, and the next
				// check() sends them again.
				if (ret.equals("0"))
				{
					SharedPreferences sp = root.getContext()
							.getSharedPreferences("AttentionUids", 0);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("uids", "");
					editor.commit();
				}
			}
		});

		api.setmOnGetDynamicConditionListener(new OnListListener()
		{

			@Override
			public void onError(ErrorCode errorCode)
			{
				// getActivity is null once the fragment is detached, so nothing is touched or
				// shown then.
				if (getActivity() == null)
				{
					return;
				}
				// Undoes the pull-up raise: a failed page 3 sets page to 2, so the next pull-up
				// asks for 3 again. page never drops below 1.
				if (page > 1)
				{
					page--;
				}
				// Stops the refresh indicator whichever gesture started it.
				scrollView.onRefreshComplete();
				DialogHelper.showMyDialog(getActivity(), "网络错误");
			}

			@Override
			public void onList(String ret, List mlist, String code, String msg)
			{
				// Each non-empty page is appended to list, and a new adapter is built over the
				// whole accumulated list. An empty page leaves the list and adapter unchanged.
				// Nothing is shown once the user has left the screen.
				if (getActivity() == null)
				{
					return;
				}
				if (ret.equals("0"))
				{
					if (mlist != null && mlist.size() > 0)
					{
						list.addAll(mlist);
						adapter = new DynamicListViewAdapter(getActivity(),
								list);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else if (page > 1)
					{
						page--;
					}
					scrollView.onRefreshComplete();
				} else
				{
					// Any non-zero ret shows the server's msg in a dialog whose confirm button
					// does nothing more.
					scrollView.onRefreshComplete();
					DialogHelper.showTipsWithOnClickTrueCallBack(getActivity(),
							null, msg, "确定",
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialogInterface,
										int i)
								{

								}
							});

				}
			}
		});

	}

	/**
	 * Posts the follow_trends query with uid and page directly through AsyncHttpClient, keeping
	 * cookies in a PersistentCookieStore. When ret is "0", it reads the fields of each element of
	 * the data array into a DynamicItemBean.
	 */
	private void getData()
	{

		AsyncHttpClient client = new AsyncHttpClient();
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				getActivity());
		client.setCookieStore(myCookieStore);
		client.setTimeout(30000); // 设置链接超时
		RequestParams params = new RequestParams();

		params.add("mod", "public");
		params.add("code", "follow_trends");
		params.add("uids", uid);
		params.add("page", "" + page);
		client.post("http://party.example/iapi.php", params,
				new AsyncHttpResponseHandler()
				{
					@Override
					public void onStart()
					{
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
					{
						// A null body is skipped without parsing.
						if (responseBody != null)
						{
							String mess = new String(responseBody);
							try
							{
								JSONObject jObject = new JSONObject(mess);
								if (jObject.getString("ret").equals("0"))
								{
									JSONArray jArray = jObject
											.getJSONArray("data");
									for (int i = 0; i < jArray.length(); i++)
									{
										JSONObject mJsonObject = jArray
												.getJSONObject(i);

										DynamicItemBean bean = new DynamicItemBean();
										bean.setNickname(mJsonObject
												.getString("nickname"));
										bean.setUid(mJsonObject
												.getString("uid"));
										bean.setContent(mJsonObject
												.getString("content"));
										bean.setUsername(mJsonObject
												.getString("username"));
										bean.setUserface(mJsonObject
												.getString("userface"));
										bean.setUsertype(mJsonObject
												.getString("usertype"));
										bean.setCreate_time(mJsonObject
												.getString(""));

									}
								}

							} catch (JSONException e)
							{
								// A malformed response only prints the stack trace.
								e.printStackTrace();
							}
						}

					}

					// Request failures are ignored.
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error)
					{

					}
				});

	}

	/**
	 * Only a RESULT_OK for TO_ATTENTION reaches check. Any other code or result is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case TO_ATTENTION:
					// Handler is bound to the calling thread's looper, so check runs there 200
					// milliseconds later.
					Handler mhandler = new Handler();
					mhandler.postDelayed(new Runnable()
					{

						@Override
						public void run()
						{
							check();
						}
					}, 200);

					break;
				default:
					break;
			}
		}
	}
}
