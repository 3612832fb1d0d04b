/*
 * Lists message categories fetched from the server and opens MessageInfoAcitivity for the tapped
 * one. The category request is sent in onCreateView and again on every onResume, so the list
 * reloads whenever the fragment comes back into view. Each non-empty success replaces the rows and
 * binds a new adapter, while an empty success leaves the previous rows on screen. Taps are handed
 * to the hosting activity, which must be a MainActivity.
 */
package com.eltetor.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltetor.R;
import com.eltetor.adapter.MessageListTypeAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.MessageType;
import com.eltetor.tool.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class MyMessageFragment extends Fragment {

    private MyHttpApi api;
    private ListView listView;
    private List<MessageType> list;
    private MessageListTypeAdapter adapter;
    private View root;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_my_message, container, false);

        // initListener runs before mOnGetMessageType so the type listener is registered before the
        // first request is sent.
        api = new MyHttpApi(getActivity());
        list = new ArrayList<>();

        listView = (ListView) root.findViewById(R.id.list_message);

        initListener();
        api.mOnGetMessageType();
        return root;
    }

    private void initListener() {
        api.setmOnGetMessageTypeListener(new OnListListener() {
            @Override
            public void onList(String status, List data, String errorno, String message) {
                if (status.equals("0")) {
                    if (data != null && data.size() > 0) {
                        list.clear();
                        list.addAll(data);
                        adapter = new MessageListTypeAdapter(getActivity(), list);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    DialogHelper.showMyDialog(getActivity(), message);
                }
            }

            @Override
            public void onError(ErrorCode code) {
                DialogHelper.showMyDialog(getActivity(), "网络错误");
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position indexes list directly, since this plain ListView has no header row. The
                // intent goes to MainActivity.forMessageInfo with code 3006 rather than being
                // started here, so the cast needs a MainActivity host.
                Intent intent = new Intent(getActivity(), MessageInfoAcitivity.class);
                intent.putExtra("message_type_id", list.get(position).getId());
                intent.putExtra("title", list.get(position).getName());
                ((MainActivity) getActivity()).forMessageInfo(3006, Activity.RESULT_OK, intent);
            }

        });
    }

    @Override
    public void onResume() {
        // Reloads the categories each time the fragment resumes, so changes made on the detail
        // screen show when the user returns.
        api.mOnGetMessageType();
        super.onResume();
    }
}
