/*
 * Shows a paged, pull-to-refresh list of GoldAttentionUsers fetched through MyHttpApi, and
 * switches to a placeholder view when nothing is loaded. onCreateView inflates the layout, wires
 * the listeners in initListener, then asks for page 1. Every response arrives in the
 * OnDataListener, which appends users to list and sets a fresh adapter. The page field is shared
 * between the refresh callbacks and the response listener: pulling down resets it to 1 and empties
 * list, pulling up advances it, and a failed response steps it back so the next pull-up asks for
 * the same page again.
 */
package com.eltetor.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eltetor.R;
import com.eltetor.adapter.GoldAttentionAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.bean.my_attention.GoldAttention;
import com.eltetor.bean.my_attention.GoldAttentionUsers;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.gold.GoldDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 大牛关注
 */
public class GoldAttentionFragment extends Fragment{

    private PullToRefreshListView listView;
    private RelativeLayout noshow;
    private GoldAttentionAdapter adapter;
    private List<GoldAttentionUsers> list;
    private MyHttpApi api;
    private View root;
    private GoldAttention item;
    private int count = 999;
    /**
     * Page number sent with each request as a string; it starts at 1 and the rollbacks in the
     * response handlers never take it below 1.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_daren_attention, container, false);
        listView = (PullToRefreshListView) root.findViewById(R.id.list_attention);
        noshow = (RelativeLayout) root.findViewById(R.id.noshow_attention);
        api = new MyHttpApi(getActivity());
        list = new ArrayList<>();
        // Listeners are attached before the first request so the response for page 1 has a handler
        // to land in.
        initListener();
        api.mOnGetGoldAttention(page+"");
        return root;
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),GoldDetailActivity.class);
                // position is reduced by one before indexing list, so a click at position 1 opens
                // the first loaded user; only the user's uid is handed to GoldDetailActivity.
                intent.putExtra("uid",list.get(position-1).getUid());
                startActivity(intent);
            }
        });

        // BOTH enables the pull-down and pull-up gestures that drive onPullDownToRefresh and
        // onPullUpToRefresh below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // Clearing before the request means the reply fills list from scratch instead of
                // appending page 1 after older rows; the notify keeps the visible list in step
                // with the now-empty data while the request is in flight.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                api.mOnGetGoldAttention(page+"");
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after page 2 is shown, a pull-up sets page to 3 and requests "3"; if
                // that request fails, the handlers drop page back to 2.
                page += 1;
                api.mOnGetGoldAttention(page+"");
            }
        });

        api.setmOnGetGoldAttentionListener(new OnDataListener() {
            @Override
            public void onData(String status, Object data, String errorno, String message) {
                // The refresh indicator is stopped first so it ends whichever branch the response
                // takes.
                listView.onRefreshComplete();
                if (status.equals("0")) {
                    if (data != null) {
                        item = (GoldAttention) data;
                        if (((GoldAttention) data).getUsers() != null && ((GoldAttention) data).getUsers().size()>0) {

                            // Users are appended, so with pull-up paging list accumulates every
                            // page loaded since the last pull-down.
                            list.addAll(((GoldAttention) data).getUsers());
                        }
                        if (list != null && list.size() > 0) {
                            noshow.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // Visibility is decided from the accumulated list, not just this page,
                            // so a later page with no users still leaves earlier rows on screen.
                            adapter= new GoldAttentionAdapter(getActivity(), list);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            noshow.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        if (list == null || list.size()==0) {
                            noshow.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                }else {
                    // A rejected request gives back the page advance made by the pull-up; at page
                    // 1 there is nothing to undo.
                    if (page > 1) {
                        page -= 1;
                    }
                    if (list == null || list.size()==0) {
                        noshow.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    // The server's message is shown in a dialog for every non-zero status.
                    DialogHelper.showMyDialog(getActivity(),message);
                }

            }

            @Override
            public void onError(ErrorCode error) {
                listView.onRefreshComplete();
                // Transport failures roll back the page the same way but leave list and the view
                // visibility untouched.
                if (page > 1) {
                    page -= 1;
                }
                DialogHelper.showMyDialog(getActivity(),"网络错误");
            }
        });
    }
}
