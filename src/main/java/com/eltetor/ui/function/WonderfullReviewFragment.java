/*
 * Shows a paged, pull-to-refresh list of event shows fetched with MyHttpApi.getAllEventShow,
 * placed inside a scroll view. onCreateView builds the view, wires the refresh and result
 * listeners, then requests page 1. Pulls reset or advance the page field, and each reply passes
 * through one OnListListener that appends its items to the shared list and rebinds the adapter.
 */
package com.eltetor.ui.function;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.eltetor.R;
import com.eltetor.adapter.WonderfulReviewListViewAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.AllEventShow;
import com.eltetor.tool.DialogHelper;
import com.eltetor.view.ListViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class WonderfullReviewFragment extends Fragment {
	private ListViewForScrollView listview;
	private PullToRefreshScrollView scroll_view;
	private MyHttpApi api;
	/**
	 * Current page number; pulls change it before a request, and failed or empty later pages step
	 * it back.
	 */
	private int page = 1;
	private List<AllEventShow> list;
	private WonderfulReviewListViewAdapter adapter;
	private View root;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		api = new MyHttpApi(getActivity());
		list = new ArrayList<AllEventShow>();
		root = inflater.inflate(R.layout.fragment_wonderfull_review, container,
				false);
		scroll_view = (PullToRefreshScrollView) root
				.findViewById(R.id.pull_scroll_wonderfulreview);
		scroll_view.setMode(PullToRefreshBase.Mode.BOTH);
		listview = (ListViewForScrollView) root
				.findViewById(R.id.listview_wonderfulreview);

		scroll_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// A pull-down clears any loaded items and requests the first page again.
						if (list != null && list.size() > 0) {

						// The list only gains items in onList right before adapter is created, so
						// a non-empty list means adapter is already set when it is cleared here.
						adapter.clear();
						}
						page = 1;
						api.getAllEventShow(page + "");

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// The page is advanced before the request and is reverted on a network
						// error or an empty result.
						page += 1;
						api.getAllEventShow(page + "");
					}
				});

		api.setmOnGetAllEventShowListener(new OnListListener() {

			@Override
			public void onList(String status, List data, String errorno,
					String message) {
				if (status.equals("0")) {
					if (data != null && data.size() > 0) {
						for (int i = 0; i < data.size(); i++) {
							AllEventShow temp = (AllEventShow) data.get(i);
							list.add(temp);
						}
						// A new adapter is built over the same list on every non-empty reply and
						// set on the list view, so the view always shows every item loaded so far.
						adapter = new WonderfulReviewListViewAdapter(
								getActivity(), list, scroll_view);
						listview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else if (page > 1) {
						page -= 1;
					}
					scroll_view.onRefreshComplete();
				} else {
					// A non-zero status ends the refresh and shows the reply's message, but leaves
					// page as it was.
					scroll_view.onRefreshComplete();
					DialogHelper.showMyDialog(getActivity(), message);
				}
			}

			@Override
			public void onError(ErrorCode code) {
				// Like an empty result, a network error on a later page undoes the pull-up's
				// increment so that page can be requested again.
				if (page > 1) {
					page -= 1;
				}
				scroll_view.onRefreshComplete();
				DialogHelper.showMyDialog(getActivity(), "网络错误");
			}
		});

		// page is a field, so it is reset here for the new, empty list.
		page = 1;
		api.getAllEventShow(page + "");

		return root;
	}
}
