/*
 * Builds a screen that fills one list from five server requests run one after another, each
 * started only when the previous step finishes. onCreateView starts the chain with getFocus. Each
 * reply is parsed into bean lists held in fields, then message code 0 to 4 is sent to mHandler.
 * mHandler hands the shared typs list and the new data to GoldAndEventAdapter1 and starts the next
 * request. typs records which sections loaded and in what order, e.g. [0,1,2,3,4] when every step
 * succeeds. Some error paths skip ahead to the next request; others end the chain.
 */
package com.eltetor.ui.main;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltetor.R;
import com.eltetor.adapter.GoldAndEventAdapter1;
import com.eltetor.base.BaseFragment;
import com.eltetor.bean.Brand;
import com.eltetor.bean.BrandandEvent;
import com.eltetor.bean.Focus;
import com.eltetor.bean.GoldEventItem;
import com.eltetor.bean.GoldListItem;
import com.eltetor.bean.Image_listItem;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容页面的界面
 */
public class GoldMasterFragment extends BaseFragment implements View.OnClickListener {
   private ListView gold_list;
   /**
    * Receives every section through its set* methods, always together with the same typs list, so
    * it sees both the data and the section order.
    */
   private GoldAndEventAdapter1 goldandEventAdapter;
   private ImageView goup;
   private ImageButton gold_back;
   /**
    * mProgressDialog is shared by getFocus, getBrandList and getGoldandEvent, each replacing it in
    * onStart; only getBrandandEvent uses mProgressDialog1.
    */
   private Dialog mProgressDialog,mProgressDialog1;
   /**
    * Filled by getFocus and handed to the adapter on message 0.
    */
   private ArrayList<Focus> list_focus;
   private View root;
   /**
    * Scratch reference replaced by a new list for each parsed event, so every GoldEventItem keeps
    * its own image list rather than sharing one.
    */
   private ArrayList<Image_listItem> images;
   /**
    * One client serves every request; each request sets its cookie store and timeout on it again
    * before posting.
    */
   AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Accumulates across getGoldList calls; only onCreateView clears it, so each later page is
     * appended to earlier ones.
     */
    private  ArrayList<GoldListItem> goldlistitems=new ArrayList<GoldListItem> ();
    /**
     * Accumulates across getBrandList calls in the same way; cleared only in onCreateView.
     */
    private ArrayList<Brand> brands =new ArrayList<Brand> ();
   /**
    * Replaced by a fresh list each time getBrandandEvent runs, so brand-and-event results never
    * pile up.
    */
   private ArrayList<BrandandEvent> brandandevent;
   /**
    * Used by two stages: getBrandandEvent makes a new list per brand and stores it in that brand,
    * then getGoldandEvent points the field at its own flat list; earlier per-brand lists stay
    * reachable through their BrandandEvent objects.
    */
   private ArrayList<GoldEventItem> golseventitems;
    /**
     * Section codes in the order the sections arrived, appended by the handler or by the network
     * callbacks; the adapter is given this same list object every time.
     */
    ArrayList<Integer> typs=new ArrayList<Integer>();
   /**
    * goldpage is the page passed to getGoldList when message 3 is handled.
    */
   public int brandpage =1,goldpage=1;
    /**
     * Inflates the layout, wires the views, resets the accumulating lists and starts the request
     * chain.
     */
    @Nullable
    @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.layout_gold_master_fragment, container, false);
        // Must run before any reply is handled, because mHandler calls methods on
        // goldandEventAdapter, which is created here.
        initView();
        // The fields belong to the fragment instance, so if the view is built again they still
        // hold old data; clearing them prevents duplicated section codes and items.
        typs.clear();
        brands.clear();
        goldlistitems.clear();
        // Starts the chain; every later section is requested from a callback or from mHandler.
        getFocus();
      return root;
   }
   /**
    * Looks up the list and buttons in root, so it must run after root is inflated; the adapter is
    * given the fragment itself.
    */
   private void initView(){
      gold_list = (ListView) root.findViewById(R.id.gold_list);
      goldandEventAdapter = new GoldAndEventAdapter1(GoldMasterFragment.this);
        gold_list.setAdapter(goldandEventAdapter);
      gold_back = (ImageButton) root.findViewById(R.id.gold_back);
      goup = (ImageView) root.findViewById(R.id.goup);
      gold_back.setOnClickListener(this);
      goup.setOnClickListener(this);
   }
    /**
     * Does nothing; loading starts from onCreateView instead.
     */
    @Override
    protected void lazyLoad() {

    }
    /**
     * Requests the focus items, fills list_focus and sends message 0 on success, which leads to
     * getBrandandEvent.
     */
    private  void getFocus(){
        // A new list on each call, so a repeated call does not append to the previous result.
        list_focus= new ArrayList();
        RequestParams params = new RequestParams();
        params.put("mod", "fragment");
        params.put("code", "gold");
        params.put("ftype", "focus");
        // A cookie store is built from the current activity on every request, so getActivity must
        // not be null when this runs.
        PersistentCookieStore myCookieStore = new PersistentCookieStore(getActivity());
        client.setCookieStore(myCookieStore);
        // Timeout in milliseconds: 30000 is 30 seconds.
        client.setTimeout(30000);
        client.post("https://party.example/iapi.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog is created and shown when the request starts and closed in both
                // onSuccess and onFailure.
                mProgressDialog = DialogHelper.showProgressDialog(getActivity());
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Closed before parsing so the dialog also goes away when the JSON is malformed.
                mProgressDialog.cancel();
                // Decodes the body with the platform default charset.
                String result = new String(responseBody);
                try {
                    JSONObject json = new JSONObject(result);
                    // getString throws JSONException when a key is absent, which sends control to
                    // the catch block below.
                    String ret = json.getString("ret");
                    String msg = json.getString("msg");
                    // "0" means success; any other value only shows msg, sends no message and
                    // starts no further request, so the chain ends here.
                    if (ret.equals("0")) {
                        JSONArray data = json.getJSONArray("data");
                        // Every key is required: one missing key aborts the loop with list_focus
                        // only partly filled, and message 0 is never sent.
                        for (int i = 0; i < data.length(); i++) {
                            Focus focus = new Focus();
                            JSONObject oj = data.getJSONObject(i);
                            String title = oj.getString("title");
                            String image = oj.getString("image");
                            String targetpage = oj.getString("targetpage");
                            String identifier = oj.getString("identifier");
                            String url = oj.getString("url");
                            String content = oj.getString("content");
                            focus.setTitle(title);
                            focus.setImage(image);
                            focus.setTargetpage(targetpage);
                            focus.setIdentifier(identifier);
                            focus.setUrl(url);
                            focus.setContent(content);
                            list_focus.add(focus);
                        }
                        // Handled by mHandler, which records code 0, passes the list on and
                        // requests the next section.
                        mHandler.sendEmptyMessage(0);
                    }else {
                        ToastUtil.show(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    // A malformed focus reply skips the focus section: code 0 is never added, and
                    // loading moves straight to brands and events.
                    e.printStackTrace();
                    getBrandandEvent();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // A network failure also continues the chain without the focus section.
                mProgressDialog.cancel();
                getBrandandEvent();
            }
        });

    }
   // 监听点击事件
   @Override
   public void onClick(View v) {
      // goup jumps back to the first row; gold_back behaves like the system back key.
      switch (v.getId()) {
         case R.id.goup:
            gold_list.setSelection(0);
            // Tells the list its data is no longer valid so every visible row is rebuilt.
            goldandEventAdapter.notifyDataSetInvalidated();
            break;
         case R.id.gold_back:
            getActivity().onBackPressed();
            break;

      }

   }

    /**
     * Requests brands with their events and images, builds nested BrandandEvent objects and sends
     * message 1, which leads to getBrandList.
     */
    private  void getBrandandEvent(){
        // Guards against a detached fragment, since the cookie store and the progress dialog both
        // need the activity.
        if (getActivity() == null) return;
        // Replaced on each call so a retry does not keep earlier brands.
        brandandevent= new ArrayList();
        RequestParams params = new RequestParams();
        params.put("mod", "gold");
        params.put("code", "getbrandandevent");
        PersistentCookieStore myCookieStore = new PersistentCookieStore(getActivity());
        client.setCookieStore(myCookieStore);
        client.setTimeout(30000);
        client.post("https://party.example/iapi.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                mProgressDialog1 = DialogHelper.showProgressDialog(getActivity());
                mProgressDialog1.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                mProgressDialog1.cancel();
                String result = new String(responseBody);
                try {
                    JSONObject json = new JSONObject(result);
                    String ret = json.getString("ret");
                    String msg = json.getString("msg");
                    if (ret.equals("0")) {
                        JSONArray data = json.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            // A new event list per brand, so each BrandandEvent keeps only its own
                            // events.
                            golseventitems = new ArrayList();
                            BrandandEvent brand = new BrandandEvent();
                            JSONObject oj = data.getJSONObject(i);
                            String brand_uid = oj.getString("brand_id");
                            String brand_name = oj.getString("brand_name");
                            String brand_logo = oj.getString("brand_logo");
                            String is_follow= oj.getString("is_follow");
                            String event_doing_count=oj.getString("event_doing_count");
                            brand.setBrand_uid(brand_uid);
                            brand.setBrand_name(brand_name);
                            brand.setBrand_logo(brand_logo);
                            brand.setIs_follow(is_follow);
                            brand.setEvent_doing_count(event_doing_count);
                           // Each brand carries a nested event_list; a missing key anywhere in it
                           // aborts the whole parse.
                           JSONArray  event_list = oj.getJSONArray("event_list");
                            for (int j = 0; j < event_list.length(); j++) {
                                // New image list per event; images added below belong only to this
                                // event.
                                images = new ArrayList();
                                GoldEventItem   goldeventitem=new GoldEventItem();
                                JSONObject goldeventitemobj=event_list.getJSONObject(j);
                                goldeventitem.setEid(goldeventitemobj.getString("eid"));
                                goldeventitem.setTitle(goldeventitemobj.getString("title"));
                                goldeventitem.setContent(goldeventitemobj.getString("content"));
                                goldeventitem.setStart_time_tamp(goldeventitemobj.getString("start_time_tamp"));
                                goldeventitem.setStart_time(goldeventitemobj.getString("start_time"));
                                goldeventitem.setStart_week(goldeventitemobj.getString("start_week"));
                                goldeventitem.setEnd_time(goldeventitemobj.getString("end_time"));
                                goldeventitem.setEnd_time_tamp(goldeventitemobj.getString("end_time_tamp"));
                                goldeventitem.setEnd_week(goldeventitemobj.getString("end_week"));
                                goldeventitem.setPost_time(goldeventitemobj.getString("post_time"));
                                goldeventitem.setPost_time_tamp(goldeventitemobj.getString("post_time_tamp"));
                                goldeventitem.setImage(goldeventitemobj.getString("image"));
                                goldeventitem.setAddress(goldeventitemobj.getString("address"));
                                goldeventitem.setMoney(goldeventitemobj.getString("money"));
                                goldeventitem.setMoney_rmb(goldeventitemobj.getString("money_rmb"));
                                goldeventitem.setCall_num(goldeventitemobj.getString("call_num"));
                                goldeventitem.setEvent_money(goldeventitemobj.getString("event_money"));
                                goldeventitem.setEvent_check_status(goldeventitemobj.getString("event_check_status"));
                                goldeventitem.setEvent_is_pay(goldeventitemobj.getString("event_is_pay"));
                                goldeventitem.setEvent_order_sn(goldeventitemobj.getString("event_order_sn"));
                                goldeventitem.setCreate_user_name(goldeventitemobj.getString("create_user_name"));
                                goldeventitem.setCreate_uid(goldeventitemobj.getString("create_uid"));
                                goldeventitem.setCreate_user_face(goldeventitemobj.getString("create_user_face"));
                                goldeventitem.setCreate_user_is_vip(goldeventitemobj.getString("create_user_is_vip"));
                                goldeventitem.setCreate_user_is_idcard(goldeventitemobj.getString("create_user_is_idcard"));
                                goldeventitem.setCreate_user_is_organization(goldeventitemobj.getString("create_user_is_organization"));
                                goldeventitem.setApp_num(goldeventitemobj.getString("app_num"));
                                goldeventitem.setPlay_num(goldeventitemobj.getString("play_num"));
                                goldeventitem.setTopic_count(goldeventitemobj.getString("topic_count"));
                                goldeventitem.setIs_add(goldeventitemobj.getString("is_add"));
                                goldeventitem.setIs_pass(goldeventitemobj.getString("is_pass"));
                                goldeventitem.setIs_collect(goldeventitemobj.getString("is_collect"));
                                goldeventitem.setIs_hot(goldeventitemobj.getString("is_hot"));
                                goldeventitem.setIs_now(goldeventitemobj.getString("is_now"));
                                goldeventitem.setEvent_type(goldeventitemobj.getString("event_type"));
                                goldeventitem.setEvent_status(goldeventitemobj.getString("event_status"));
                                goldeventitem.setEvent_show_status(goldeventitemobj.getString("event_show_status"));
                                goldeventitem.setEvent_share_url(goldeventitemobj.getString("event_share_url"));
                                // Images are read only for image_original; other keys in each
                                // image object are ignored.
                                JSONArray  image_list = goldeventitemobj.getJSONArray("image_list");
                                for (int z = 0; z < image_list.length(); z++) {
                                    JSONObject imageobj=image_list.getJSONObject(z);
                                    Image_listItem image_listitems=new Image_listItem();
                                    image_listitems.setImage_original(imageobj.getString("image_original"));
                                    images.add(image_listitems);
                                }
                                goldeventitem.setEvent_category_id(goldeventitemobj.getString("event_category_id"));
                                goldeventitem.setEvent_category_name(goldeventitemobj.getString("event_category_name"));
                                goldeventitem.setEvent_category_icon(goldeventitemobj.getString("event_category_icon"));
                                // Attached after the category fields, so the list is already
                                // complete when it is stored.
                                goldeventitem.setImage_list(images);
                                golseventitems.add(goldeventitem);
                            }
                            // Stores the per-brand event list before the brand joins
                            // brandandevent.
                            brand.setGoldevenitem(golseventitems);
                            brandandevent.add(brand);
                        }
                        // Message 1 makes mHandler add code 1, pass brandandevent on and request
                        // page 1 of the brand list.
                        mHandler.sendEmptyMessage(1);
                    }else {
                        // A non-zero ret ends the chain here, with only the toast shown.
                        ToastUtil.show(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply skips this section: code 1 is never added, and the brand
                    // list is requested directly with getBrand true, so the rest of the chain
                    // still runs.
                    if (getActivity() != null) getBrandList(1, true);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // On a network failure only the dialog is closed: no message is sent and no later
                // section is requested.
                mProgressDialog1.cancel();
            }
        });

    }
    /**
     * Appends one page of brands to brands and sends message 2. With getBrand true it also records
     * code 2 and starts getGoldandEvent; with false it only appends and refreshes the adapter's
     * brand list.
     */
    public void getBrandList(int page , final Boolean getBrand){
        RequestParams params = new RequestParams();
        params.put("mod", "gold");
        params.put("code", "getbrandlist");
        // Page number as given by the caller; mHandler always passes 1.
        params.put("page", page);
        PersistentCookieStore myCookieStore = new PersistentCookieStore(getActivity());
        client.setCookieStore(myCookieStore);
        client.setTimeout(30000);
        client.post("https://party.example/iapi.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // Reuses the shared mProgressDialog field, replacing whatever dialog it held.
                mProgressDialog = DialogHelper.showProgressDialog(getActivity());
                mProgressDialog.show();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                mProgressDialog.cancel();
                String result = new String(responseBody);
                try {
                    JSONObject json = new JSONObject(result);
                    String ret = json.getString("ret");
                    String msg = json.getString("msg");
                    if (ret.equals("0")) {
                        JSONArray data = json.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            Brand brand = new Brand();
                            JSONObject oj = data.getJSONObject(i);
                            String brand_id = oj.getString("brand_id");
                            String brand_name = oj.getString("brand_name");
                            String brand_logo = oj.getString("brand_logo");
                            brand.setBrand_id(brand_id);
                            brand.setBrand_name(brand_name);
                            brand.setBrand_logo(brand_logo);
                            // Appended, never replaced, so page 2 extends page 1 in the list sent
                            // to the adapter.
                            brands.add(brand);
                        }
                        // Code 2 is added here in the callback rather than in mHandler, so it is
                        // already in typs when message 2 is handled; with getBrand false typs
                        // stays unchanged and no further request starts.
                        if (getBrand){
                            typs.add(2);
                            getGoldandEvent();
                        }
                        // Sent on every successful reply, so the adapter gets the whole
                        // accumulated brands list each time.
                        mHandler.sendEmptyMessage(2);
                    }else {
                        ToastUtil.show(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged: no message is sent and the chain stops.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                mProgressDialog.cancel();
            }
        });

    }

    /**
     * Requests the flat event list, fills golseventitems and sends message 3, which leads to
     * getGoldList.
     */
    private void getGoldandEvent(){
        // Same detached-fragment guard as in getBrandandEvent.
        if (getActivity() == null) return;
        // Points the shared field at a new list; per-brand lists from getBrandandEvent stay with
        // their brands.
        golseventitems= new ArrayList();
        RequestParams params = new RequestParams();
        params.put("mod", "gold");
        params.put("code", "getgoldeventlist");
        PersistentCookieStore myCookieStore = new PersistentCookieStore(getActivity());
        client.setCookieStore(myCookieStore);
        client.setTimeout(30000);
        client.post("https://party.example/iapi.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                mProgressDialog = DialogHelper.showProgressDialog(getActivity());
                // Opened again right after getBrandList closed it, since this request is started
                // from that callback.
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                mProgressDialog.cancel();
                String result = new String(responseBody);
                try {
                    JSONObject json = new JSONObject(result);
                    String ret = json.getString("ret");
                    String msg = json.getString("msg");
                    if (ret.equals("0")) {
                        JSONArray data = json.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            // New image list per event, so no two events share one.
                            images = new ArrayList();
                            GoldEventItem   goldeventitem=new GoldEventItem();
                            JSONObject oj = data.getJSONObject(i);
                                goldeventitem.setEid(oj.getString("eid"));
                                goldeventitem.setTitle(oj.getString("title"));
                                goldeventitem.setContent(oj.getString("content"));
                                goldeventitem.setStart_time_tamp(oj.getString("start_time_tamp"));
                                goldeventitem.setStart_time(oj.getString("start_time"));
                                goldeventitem.setStart_week(oj.getString("start_week"));
                                goldeventitem.setEnd_time(oj.getString("end_time"));
                                goldeventitem.setEnd_time_tamp(oj.getString("end_time_tamp"));
                                goldeventitem.setEnd_week(oj.getString("end_week"));
                                goldeventitem.setPost_time(oj.getString("post_time"));
                                goldeventitem.setPost_time_tamp(oj.getString("post_time_tamp"));
                                goldeventitem.setImage(oj.getString("image"));
                                goldeventitem.setAddress(oj.getString("address"));
                                goldeventitem.setMoney(oj.getString("money"));
                                goldeventitem.setMoney_rmb(oj.getString("money_rmb"));
                                goldeventitem.setCall_num(oj.getString("call_num"));
                                goldeventitem.setEvent_money(oj.getString("event_money"));
                                goldeventitem.setEvent_check_status(oj.getString("event_check_status"));
                                goldeventitem.setEvent_is_pay(oj.getString("event_is_pay"));
                                goldeventitem.setEvent_order_sn(oj.getString("event_order_sn"));
                                goldeventitem.setCreate_user_name(oj.getString("create_user_name"));
                                goldeventitem.setCreate_uid(oj.getString("create_uid"));
                                goldeventitem.setCreate_user_face(oj.getString("create_user_face"));
                                goldeventitem.setCreate_user_is_vip(oj.getString("create_user_is_vip"));
                                goldeventitem.setCreate_user_is_idcard(oj.getString("create_user_is_idcard"));
                                goldeventitem.setCreate_user_is_organization(oj.getString("create_user_is_organization"));
                                goldeventitem.setApp_num(oj.getString("app_num"));
                                goldeventitem.setPlay_num(oj.getString("play_num"));
                                goldeventitem.setTopic_count(oj.getString("topic_count"));
                                goldeventitem.setIs_add(oj.getString("is_add"));
                                goldeventitem.setIs_pass(oj.getString("is_pass"));
                                goldeventitem.setIs_collect(oj.getString("is_collect"));
                                goldeventitem.setIs_hot(oj.getString("is_hot"));
                                goldeventitem.setIs_now(oj.getString("is_now"));
                                goldeventitem.setEvent_type(oj.getString("event_type"));
                                goldeventitem.setEvent_status(oj.getString("event_status"));
                                goldeventitem.setEvent_show_status(oj.getString("event_show_status"));
                                goldeventitem.setEvent_share_url(oj.getString("event_share_url"));
                            // Read after the main fields; a missing image_list key aborts the
                            // parse of every event.
                            JSONArray  image_list = oj.getJSONArray("image_list");
                            for (int z = 0; z < image_list.length(); z++) {
                                JSONObject imageobj=image_list.getJSONObject(z);
                                Image_listItem image_listitems=new Image_listItem();
                                image_listitems.setImage_original(imageobj.getString("image_original"));
                                images.add(image_listitems);
                            }
                            goldeventitem.setEvent_category_id(oj.getString("event_category_id"));
                            goldeventitem.setEvent_category_name(oj.getString("event_category_name"));
                            goldeventitem.setEvent_category_icon(oj.getString("event_category_icon"));
                            goldeventitem.setImage_list(images);
                            golseventitems.add(goldeventitem);
                        }
                        // Message 3 makes mHandler add code 3, pass the list on and request the
                        // gold list.
                        mHandler.sendEmptyMessage(3);
                    }else {
                        ToastUtil.show(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged and ends the chain before the gold list.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                mProgressDialog.cancel();
            }
        });

    }
    /**
     * Appends one page of entries to goldlistitems and sends message 4; it shows no progress
     * dialog and is the last step of the chain.
     */
    public void getGoldList(int page , Boolean getGolist){

        RequestParams params = new RequestParams();
        params.put("mod", "gold");
        params.put("code", "getgoldlist");
        // mHandler passes goldpage here.
        params.put("page",page);
        PersistentCookieStore myCookieStore = new PersistentCookieStore(getActivity());
        client.setCookieStore(myCookieStore);
        client.setTimeout(30000);
        client.post("https://party.example/iapi.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                try {
                    JSONObject json = new JSONObject(result);
                    String ret = json.getString("ret");
                    String msg = json.getString("msg");
                    if (ret.equals("0")) {
                        JSONArray data = json.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            GoldListItem gold = new GoldListItem();
                            JSONObject oj = data.getJSONObject(i);
                            gold.setCom_uid(oj.getString("com_uid"));
                            gold.setCom_avatar(oj.getString("com_avatar"));
                            gold.setCom_name(oj.getString("com_name"));
                            gold.setIs_recommend(oj.getString("is_recommend"));
                            // Appended, so successive pages accumulate until onCreateView clears
                            // the list.
                            goldlistitems.add(gold);
                        }
                        // Code 4 is recorded only when getGolist is true, so a call with false
                        // refreshes data without adding a section code.
                        if (getGolist)
                        {typs.add(4);}
                        // The adapter always receives the full accumulated list, not only this
                        // page.
                        mHandler.sendEmptyMessage(4);

                    } else {
                        ToastUtil.show(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A network failure is silent: no toast, no message, and the adapter keeps its
            // previous data.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
            }
        });

    }
/**
 * Receives the codes sent by the request callbacks; each case adds to typs where needed, hands
 * data to the adapter and starts the next request, which keeps the five steps in strict order.
 */
private Handler mHandler = new Handler() {
    public void handleMessage(Message msg) {
        // If the fragment is detached when a reply arrives, the message is dropped, which also
        // stops the chain.
        if (getActivity() == null) return;

        switch (msg.what) {
            // Focus loaded: record section 0, pass the focus list, then request brands and events.
            case 0:
                typs.add(0);
                goldandEventAdapter.setFoucs(typs,list_focus);
                getBrandandEvent();
                break;
            // Brands and events loaded: record section 1, pass them, then request page 1 of the
            // brand list with getBrand true so the chain goes on.
            case 1:
                typs.add(1);
                goldandEventAdapter.setType(typs,brandandevent);
               getBrandList(1,true);
                break;

            // No code is added here, because getBrandList already added 2 when getBrand was true.
            case 2:
                goldandEventAdapter.setBrandlist(typs,brands);
                break;

            // Flat event list loaded: record section 3, pass it, then request the gold list for
            // goldpage with code 4 recorded.
            case 3:
                typs.add(3);
                goldandEventAdapter.setGoldEventlist(typs,golseventitems);
                getGoldList(goldpage,true);
                break;

            // Last step: only hands the accumulated gold list to the adapter; no further request
            // starts.
            case 4:
                goldandEventAdapter.setGoldList(typs,goldlistitems);
               break;
        }

    }

};

}
