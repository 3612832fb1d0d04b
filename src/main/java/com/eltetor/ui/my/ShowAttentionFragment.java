package com.eltetor.ui.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.eltetor.R;
import com.eltetor.adapter.ShowAttentionGridViewAdapter;
import com.eltetor.bean.FollowRecommentItem;

import java.util.ArrayList;

/**
 * One page of recommended users. Arguments: info (FollowRecommentItem) and list, the uids to
 * follow shared with the host; a tap ticks or unticks a user in that list.
 */
public class ShowAttentionFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView grid = (GridView) inflater.inflate(R.layout.fragment_show_attention, container, false);
		final FollowRecommentItem info = (FollowRecommentItem) getArguments().getSerializable("info");
		ArrayList<String> uids = getArguments().getStringArrayList("list");
		final ShowAttentionGridViewAdapter adapter = new ShowAttentionGridViewAdapter(getActivity(),
				info.getUser_list(), uids);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setUids(info.getUser_list().get(position).getUid());
			}
		});
		return grid;
	}
}
