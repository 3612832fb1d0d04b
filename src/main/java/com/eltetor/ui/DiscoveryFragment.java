/*
 * Builds the discovery tab: a search box that opens a search screen on Enter, a grid of
 * specialities, and a list of event tag categories, each holding child tags. init binds the views,
 * creates adapters over two lists held in fields, and starts two asynchronous loads; the response
 * handlers append into those same lists and then notify the matching adapter. Tag categories come
 * from a direct HTTP POST in getTypes, while specialities come through MyHttpApi and an
 * OnListListener set before getSpeciality is called. Pull-to-refresh on the scroll view is turned
 * off.
 */
package com.eltetor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.eltetor.DiscoverySearchActivity;
import com.eltetor.R;
import com.eltetor.adapter.DiscoveryListViewAdapter;
import com.eltetor.adapter.DiscoverySpecialityGridViewAdapter;
import com.eltetor.api.ErrorCode;
import com.eltetor.api.item.MyHttpApi;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.bean.DiscoveryType;
import com.eltetor.bean.DiscoveryTypeChild;
import com.eltetor.bean.Speciality;
import com.eltetor.tool.ToastUtil;
import com.eltetor.view.EditTextClear;
import com.eltetor.view.ListViewForScrollView;
import com.eltetor.view.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryFragment extends Fragment {
    /**
     * Inflated layout, kept so init can look up child views.
     */
    private View root;
    private EditTextClear search;
    private TextView cancel;
    private PullToRefreshScrollView scrollView;
    private ListViewForScrollView listView;
    /**
     * Shared with adapter: getTypes appends to it and then calls notifyDataSetChanged.
     */
    private List<DiscoveryType> list_type;
    /**
     * Shared with gridViewAdapter; the speciality listener appends to it.
     */
    private List<Speciality> list_speciality;
    private DiscoveryListViewAdapter adapter;
    private DiscoverySpecialityGridViewAdapter gridViewAdapter;
    private MyHttpApi api;
    private MyGridView gridView;
    /**
     * Inflates without attaching to container, since the fragment manager adds the view itself;
     * init must run after root is set because every view lookup goes through root.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.layout_discovery_fragment, container, false);
        init();
        return root;
    }

    private void init() {
        list_type = new ArrayList<>();
        list_speciality = new ArrayList<>();
        search = (EditTextClear) root.findViewById(R.id.search_edit_discovery);
        cancel = (TextView) root.findViewById(R.id.tv_discovery_cancel);
        scrollView = (PullToRefreshScrollView) root.findViewById(R.id.discovery_scroll);
        // DISABLED turns off both pull directions, so the scroll view only scrolls.
        scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = (ListViewForScrollView) root.findViewById(R.id.listview_discovery);
        gridView = (MyGridView) root.findViewById(R.id.my_gridview_discovery);
        gridViewAdapter = new DiscoverySpecialityGridViewAdapter(getActivity(),list_speciality);
        gridView.setAdapter(gridViewAdapter);
        api = new MyHttpApi(getActivity());
        search.setOnKeyListener(onKeyListener);
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cancel label shows only while the search box has focus.
                if(hasFocus){
                    cancel.setVisibility(View.VISIBLE);
                }else{
                    cancel.setVisibility(View.GONE);
                }
                // The clear icon is shown on a focus change only when there is text; for example,
                // focusing an empty box hides it.
                search.setClearIconVisible(search.getText().length() > 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus triggers the focus listener above, which hides the cancel label;
                // the keyboard is then hidden separately.
                search.clearFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
            }
        });
        // getTypes only sends the request; the response is delivered later, after init has
        // assigned adapter, which the handler's notifyDataSetChanged relies on.
        getTypes();
        adapter = new DiscoveryListViewAdapter(getActivity(),list_type);
        listView.setAdapter(adapter);
        api.setmOnGetSpecialityListener(new OnListListener() {
            @Override
            public void onList(String status, List data, String errorno, String message) {
                // Status "0" means success; each item is cast to Speciality and appended, and the
                // grid is refreshed only if at least one item arrived.
                if(status.equals("0")){
                    if(data!=null&&data.size()>0){
                        for(int i=0;i<data.size();i++){
                            Speciality s = (Speciality) data.get(i);
                            list_speciality.add(s);
                        }
                        gridViewAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(ErrorCode code) {
                // Errors are only logged, and the grid stays as it was.
                Log.i("WZX","错误");
            }
        });
        // Called after the listener is registered so that a result has a receiver.
        api.getSpeciality();
    }

    /**
     * 监听键盘回车
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            boolean flag = false;
            // Matching only ACTION_DOWN starts the search once per Enter press instead of also on
            // key release.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                Intent intent = new Intent(getActivity(), DiscoverySearchActivity.class);
                Bundle info = new Bundle();
                // Both name and title carry the typed text; the remaining filter keys are sent as
                // empty strings so the search screen receives every key.
                info.putString("name", "" + search.getText());
                info.putString("tags_id", "");
                info.putString("type", "");
                info.putString("event_cost", "");
                info.putString("order_type", "");
                info.putString("is_organization", "");
                info.putString("date_fromt", "");
                info.putString("title", "" + search.getText());
                info.putString("is_doing", "");
                intent.putExtras(info);
                getActivity().startActivity(intent);
                // Returning true consumes Enter; all other keys return false and reach the edit
                // text normally.
                flag = true;
            }
            return flag;
        }
    };

    private void getTypes(){
        // A new client per call, with its own persistent cookie store and a 30-second timeout.
        AsyncHttpClient client = new AsyncHttpClient();
        PersistentCookieStore myCookieStore = new PersistentCookieStore(
                getActivity());
        client.setCookieStore(myCookieStore);
        client.setTimeout(30000);
        // Parameters are in the query string, so no form body is sent.
        client.post("http://api.example/iapi.php?mod=event&code=get_event_tags", null, new AsyncHttpResponseHandler(){

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String result = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String ret = jsonObject.getString("ret");
                    if(ret.equals("0")){

                        // data is an array of categories; each has the same fields as its children
                        // plus a child array.
                        JSONArray array = jsonObject.getJSONArray("data");

                        for(int k=0;k<array.length();k++){
                            List<DiscoveryTypeChild> temp_list = new ArrayList<>();
                            JSONObject temp = array.getJSONObject(k);
                            // Children are parsed first into temp_list, which becomes the
                            // category's child list.
                            JSONArray array_child = temp.getJSONArray("child");
                            for(int j=0;j<array_child.length();j++){
                                JSONObject temp_1 = array_child.getJSONObject(j);
                                DiscoveryTypeChild dtc = new DiscoveryTypeChild();
                                // Every field is read with getString, so a missing key throws
                                // JSONException; the catch below is empty, so parsing stops
                                // without any message.
                                dtc.setType(temp_1.getString("type"));
                                dtc.setId(temp_1.getString("id"));
                                dtc.setCount(temp_1.getString("count"));
                                dtc.setIcon(temp_1.getString("icon"));
                                dtc.setPay_money_type(temp_1.getString("pay_money_type"));
                                dtc.setName(temp_1.getString("name"));
                                dtc.setIschild(temp_1.getString("ischild"));
                                temp_list.add(dtc);
                            }
                            DiscoveryType dt = new DiscoveryType();
                            dt.setType(temp.getString("type"));
                            dt.setId(temp.getString("id"));
                            dt.setCount(temp.getString("count"));
                            dt.setIcon(temp.getString("icon"));
                            dt.setPay_money_type(temp.getString("pay_money_type"));
                            dt.setName(temp.getString("name"));
                            dt.setIschild(temp.getString("ischild"));
                            dt.setChild(temp_list);
                            // Categories are appended in response order.
                            list_type.add(dt);
                        }

                        // Refreshes the list once, after all categories are parsed, rather than
                        // once per entry.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Shown only on an HTTP or network failure; parse errors produce no message.
                ToastUtil.show(getActivity(), R.string.network_error);

            }


        });

    }

}
