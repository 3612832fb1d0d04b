/*
 * A fragment that lists the users in DarenAttention data. onCreateView inflates the layout,
 * registers the listeners and requests count 999 at page 1. Each successful response replaces the
 * list field and builds a new adapter, or shows the noshow layout when there are no users. Tapping
 * a row opens DarenaDetailedActivity with that user's uid and face.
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
import com.eltetor.adapter.DarenAttentionAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnDataListener;
import com.eltetor.bean.my_attention.DarenAttention;
import com.eltetor.bean.my_attention.DarenAttentionUsers;
import com.eltetor.tool.DialogHelper;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * ${个人中心达人关注列表}
 * <p>
 *
 */

public class DarenAttentionFragment extends Fragment {

    private View root;
    private PullToRefreshListView listView;
    private DarenAttentionAdapter adapter;
    private MyHttpApi api;
    private List<DarenAttentionUsers> list;
    /**
     * Sent as the count with page; since neither field changes here, every request asks for page 1
     * with up to 999 entries.
     */
    private int count =999;//默认全部
    private int page =1;
    /**
     * The last parsed response; its users list becomes the list field.
     */
    private DarenAttention item;
    private RelativeLayout noshow;//无内容的显示控件


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_daren_attention, container, false);
        listView = (PullToRefreshListView) root.findViewById(R.id.list_attention);
        noshow = (RelativeLayout) root.findViewById(R.id.noshow_attention);
        api = new MyHttpApi(getActivity());
        initListener();
        // Sent after initListener so the data listener is already in place.
        api.mOnGetDarenAttention(""+count,""+page);
        return root;
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DarenaDetailedActivity.class);
                // Positions are shifted by one, so position 1 maps to list index 0; the refresh
                // list's header takes position 0.
                intent.putExtra("uid",list.get(position-1).getUid());
                intent.putExtra("face",list.get(position-1).getFace());
                startActivity(intent);
            }
        });
        // This mode turns off the pull gestures; refreshing can only be started from code.
        listView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新操作
                api.mOnGetDarenAttention(""+count,""+page);
            }

            // Left empty: this list has no paging, so pulling up loads nothing more.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        api.setmOnGetDarenAttentionListener(new OnDataListener() {
            @Override
            public void onData(String status, Object data, String errorno, String message) {
                listView.onRefreshComplete();
                if(status.equals("0")){
                    // A null data object on success is treated the same as an empty user list.
                    if(data!=null){
                        item = (DarenAttention) data;
                        // Replaces the list field that the row-click handler reads positions from.
                        list =item.getUsers();
                        if(list!=null&&list.size()>0){
                            noshow.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // A new adapter is built on every successful load instead of updating
                            // the old one.
                            adapter = new DarenAttentionAdapter(getActivity(),list);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }else{
                            noshow.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }else{
                        noshow.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }else{
                    // A non-zero status hides the list and shows the server's message in a dialog.
                    noshow.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    DialogHelper.showMyDialog(getActivity(), message);
                }
            }

            @Override
            public void onError(ErrorCode code) {
                // On error the current visibility stays as it was; only the indicator stops and a
                // dialog opens.
                listView.onRefreshComplete();
                DialogHelper.showMyDialog(getActivity(), "网络错误");
            }
        });
    }

}
