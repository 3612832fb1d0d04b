/*
 * Fetches one page of an event's sign-up list and passes it to a caller's Handler. The caller may
 * set the page with setPage before calling getEventadduserlist, which posts the request and
 * returns. When the reply has ret "0", each entry becomes an EventadduserItem with its AddInfoBean
 * and, only when is_comment is "1", its comments and their images; the list goes out under "apply"
 * with a what code the caller chooses. Any other ret sends what 999 with the server's msg. A JSON
 * error reports R.string.network_error and sends nothing.
 */
package com.eltetor.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eltetor.R;
import com.eltetor.bean.EventadduserItem;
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

public class HttpGetEventaddUserList {
    private Dialog mProgressDialog;
    private Handler mHandler;
    private Context mContext;
    private String eid;
    /**
     * Starts at 1; setPage affects the next request, since the value is read when
     * getEventadduserlist builds its params.
     */
    private int page = 1;
    /**
     * Reset at the start of each request, so the Handler never receives entries left from an
     * earlier call.
     */
    private ArrayList<EventadduserItem> eventadduseritems;
    private AsyncHttpClient client = new AsyncHttpClient();

    public void setPage(int page) {
        this.page = page;
    }

    public HttpGetEventaddUserList(Context context, Handler handler, String eid) {
        mContext = context;
        mHandler = handler;
        this.eid = eid;
    }

    /**
     * is_comment is sent to the server and also decides parsing: only "1" makes the code read
     * comment_list. whateNo becomes Message.what on success, so one Handler can tell several
     * requests apart.
     */
    public void getEventadduserlist(String is_comment, final int whateNo) {
        eventadduseritems = new ArrayList<>();
        RequestParams params = new RequestParams();
        params.put("mod", "public");
        params.put("code", "eventadduserlist");
        params.put("wnum", "10");
        params.put("is_comment", is_comment);
        params.put("eid", eid);
        params.put("page", page);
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
                    // Read before the ret check so the failure branch can forward it; a reply
                    // without "msg" throws even when ret is "0".
                    String msg = json.getString("msg");
                    if (ret.equals("0")) {
                        JSONArray data = json.getJSONArray("data");
                        for (int i1 = 0; i1 < data.length(); i1++) {
                            EventadduserItem eventadduserItem = new EventadduserItem();
                            JSONObject oj = data.getJSONObject(i1);
                            String uid = oj.getString("uid");
                            String nickname = oj.getString("nickname");
                            String userface = oj.getString("userface");
                            String check = oj.getString("check");
                            String add_time = oj.getString("add_time");
                            // add_info must be an object holding all seven keys read below; any
                            // missing key throws and drops the whole page.
                            JSONObject add_info = oj.getJSONObject("add_info");
                            String real_name = add_info.getString("real_name");
                            String phone = add_info.getString("phone");
                            String address = add_info.getString("address");
                            String event_count = add_info.getString("event_count");
                            String comment_count = add_info.getString("comment_count");
                            String member_is_vip = add_info.getString("member_is_vip");
                            String remarks = add_info.getString("remarks");
                            EventadduserItem.AddInfoBean ad_info = new EventadduserItem.AddInfoBean();
                            ad_info.setReal_name(real_name);
                            ad_info.setPhone(phone);
                            ad_info.setAddress(address);
                            ad_info.setComment_count(comment_count);
                            ad_info.setEvent_count(event_count);
                            ad_info.setMember_is_vip(member_is_vip);
                            ad_info.setRemarks(remarks);

                            eventadduserItem.setUid(uid);
                            eventadduserItem.setNickname(nickname);
                            eventadduserItem.setUserface(userface);
                            eventadduserItem.setCheck(check);
                            eventadduserItem.setAdd_time(add_time);
                            eventadduserItem.setAdd_info(ad_info);
                            // The callback captures the is_comment passed to this call, so parsing
                            // matches what was requested.
                            if (is_comment.equals("1")) {
                                ArrayList<EventadduserItem.CommentListBean> commentListBeans = new ArrayList<>();
                                // When comments were requested, every entry must carry a
                                // comment_list array; a missing one aborts parsing.
                                JSONArray jsonCommentlist = oj.getJSONArray("comment_list");
                                for (int j = 0; j < jsonCommentlist.length(); j++) {
                                    JSONObject jsonCommentlistJSONObject = jsonCommentlist.getJSONObject(j);
                                    EventadduserItem.CommentListBean commentListBean = new EventadduserItem.CommentListBean();
                                    String comment_id = jsonCommentlistJSONObject.getString("comment_id");
                                    String content1 = jsonCommentlistJSONObject.getString("content");
                                    String create_time = jsonCommentlistJSONObject.getString("create_time");
                                    String dig_count1 = jsonCommentlistJSONObject.getString("dig_count");
                                    String format_create_time = jsonCommentlistJSONObject.getString("format_create_time");
                                    commentListBean.setComment_id(comment_id);
                                    commentListBean.setContent(content1);
                                    commentListBean.setCreate_time(create_time);
                                    commentListBean.setDig_count(dig_count1);
                                    commentListBean.setFormat_create_time(format_create_time);
                                    ArrayList<EventadduserItem.CommentListBean.ImageListBean> imageListBeans = new ArrayList<>();
                                    // An empty string means no images; getString turns a real
                                    // array into its JSON text, which is never empty, so arrays
                                    // are parsed and "" leaves an empty list.
                                    if (!jsonCommentlistJSONObject.getString("image_list").equals("")) {
                                        JSONArray imagelistjsonarray = jsonCommentlistJSONObject.getJSONArray("image_list");
                                        for (int z = 0; z < imagelistjsonarray.length(); z++) {
                                            JSONObject imagelistJson = imagelistjsonarray.getJSONObject(z);
                                            EventadduserItem.CommentListBean.ImageListBean imageListBean = new EventadduserItem.CommentListBean.ImageListBean();
                                            String image_height = imagelistJson.getString("image_height");
                                            String image_id = imagelistJson.getString("image_id");
                                            String image_path = imagelistJson.getString("image_path");
                                            String image_width = imagelistJson.getString("image_width");
                                            imageListBean.setImage_height(image_height);
                                            imageListBean.setImage_id(image_id);
                                            imageListBean.setImage_path(image_path);
                                            imageListBean.setImage_width(image_width);
                                            imageListBeans.add(imageListBean);
                                        }
                                    }
                                    commentListBean.setImage_list(imageListBeans);
                                    commentListBeans.add(commentListBean);
                                }
                                // Only this branch calls setComment_list; for other is_comment
                                // values the entry is added without it.
                                eventadduserItem.setComment_list(commentListBeans);

                            }
                            eventadduseritems.add(eventadduserItem);
                        }

                        // Sent even when data is empty, so an empty data array still arrives as an
                        // empty list under "apply".
                        Message mes = new Message();
                        mes.what = whateNo;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("apply", eventadduseritems);
                        mes.setData(bundle);
                        mHandler.sendMessage(mes);
                    }else {
                        Message mes = new Message();
                        // 999 is the fixed failure code, and the Handler reads the reason from
                        // "msg".
                        mes.what = 999;
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", msg);
                        mes.setData(bundle);
                        mHandler.sendMessage(mes);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // When parsing fails, the Handler gets no message at all, neither whateNo nor
                    // 999.
                    ToastUtil.show(mContext, R.string.network_error);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
}
