/*
 * Fetches the show posts for one event and delivers them to a caller's Handler. getEventShow
 * clears the result list, posts a fixed request for the first page of up to 200 entries, and
 * returns. When a reply with ret "0" arrives, each entry becomes an EventShowItem with its own
 * list of Image_listItem objects. The list is sent as a Message with what 2 under the bundle key
 * "eventshow". A JSON error reports R.string.network_error and sends nothing.
 */
package com.eltetor.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eltetor.R;
import com.eltetor.bean.EventShowItem;
import com.eltetor.bean.Image_listItem;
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

public class HttpGetEventShow {
    private Dialog mProgressDialog;
    private Handler mHandler;
    private Context mContext;
    private String eid;
    /**
     * Rebuilt at the start of each getEventShow call, so repeated calls do not pile up old
     * entries.
     */
    private ArrayList<EventShowItem> evenshowitems;
    /**
     * Replaced for every entry in the response loop, so each EventShowItem keeps the list it was
     * built with.
     */
    private ArrayList<Image_listItem> imageurls ;
    private AsyncHttpClient client = new AsyncHttpClient();

    public HttpGetEventShow(Context context, Handler handler, String eid) {
        mContext = context;
        mHandler = handler;
        this.eid = eid;
    }

    public void getEventShow() {
        evenshowitems = new ArrayList<>();
        RequestParams params = new RequestParams();
        params.put("mod", "public");
        params.put("code", "eventshow");
        params.put("eid", eid);
        // Count and page are fixed, so only the first 200 entries are requested.
        params.put("count", "200");
        params.put("page", "1");
        PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
        client.setCookieStore(myCookieStore);
        client.setTimeout(30000);
        client.post("https://events.example/iapi.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);

                try {
                    JSONObject json = new JSONObject(result);
                    String ret = json.getString("ret");
                    // The value is discarded, but the lookup still throws when "msg" is missing,
                    // which sends the reply to the catch block.
                    json.getString("msg");
                    if (ret.equals("0")) {
                        JSONArray list = json.getJSONArray("data");
                        for (int i1 = 0; i1 < list.length(); i1++) {
                            // A fresh list per entry is needed; reusing one list would give every
                            // item the images of all entries.
                            imageurls = new ArrayList<Image_listItem>();
                            JSONObject oj = list.getJSONObject(i1);
                            String tid = oj.getString("tid");
                            String uid = oj.getString("uid");
                            // This local shadows the eid field, so the id stored in each item
                            // comes from the response, not from the request.
                            String eid = oj.getString("eid");
                            String nickname = oj.getString("nickname");
                            String username = oj.getString("username");
                            String userface = oj.getString("userface");
                            String content = oj.getString("content");
                            String datetime = oj.getString("datetime");
                            String datetimetamp = oj.getString("datetimetamp");
                            String forwards = oj.getString("forwards");
                            String replys = oj.getString("replys");
                            String check_status = oj.getString("check_status");
                            String reason = oj.getString("reason");
                            String dig_count = oj.getString("dig_count");
                            String is_dig = oj.getString("is_dig");
                            // Here image_list must be a real array; an empty string or a missing
                            // key throws and aborts the whole list.
                            JSONArray image_list = oj.getJSONArray("image_list");

                            for (int j = 0; j < image_list.length(); j++) {
                                String image_id = image_list.getJSONObject(j).getString("image_id");
                                String image_original = image_list.getJSONObject(j).getString("image_original");
                                String image_width = image_list.getJSONObject(j).getString("image_width");
                                String image_height = image_list.getJSONObject(j).getString("image_height");
                                imageurls.add(new Image_listItem(image_id, image_original, image_width, image_height));
                            }
                            evenshowitems.add(new EventShowItem(tid, uid, username, nickname, userface,
                                    content, datetime, datetimetamp, forwards, replys, check_status, reason,
                                    is_dig, dig_count, eid, imageurls));
                        }
                            // Sent even when data is empty, so the Handler then receives an empty
                            // list rather than nothing.
                            Message mes = new Message();
                            mes.what = 2;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("eventshow", evenshowitems);
                            mes.setData(bundle);
                            mHandler.sendMessage(mes);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, R.string.network_error);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
}
