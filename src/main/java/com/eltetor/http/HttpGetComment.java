/*
 * Requests one page of comments for an event from the server and hands the parsed result to a
 * caller's Handler. The constructor fixes the event id and the page, so each instance fetches one
 * page. getComment posts the request asynchronously and returns at once. When the reply has ret
 * "0", the JSON becomes a list of CommentForEid objects, each with its images and its child
 * comments (which carry their own images), and the list is posted as a Message with what 4 under
 * the bundle key "comment". A JSON parse error reports R.string.network_error through ToastUtil
 * and sends no message.
 */
package com.eltetor.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eltetor.R;
import com.eltetor.bean.CommentForEid;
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

public class HttpGetComment {
    private Dialog mProgressDialog;
    /**
     * Receives the parsed comment list; set once in the constructor and used when the response
     * arrives.
     */
    private Handler mHandler;
    private Context mContext;
    private String eid;
    /**
     * Sent as the "page" parameter and fixed for the life of the instance, so another page needs a
     * new instance.
     */
    private int page;
    private AsyncHttpClient client = new AsyncHttpClient();


    public HttpGetComment(Context context, Handler handler, String eid, int page) {
        mContext = context;
        mHandler = handler;
        this.eid = eid;
        this.page = page;
    }

    /**
     * Each call re-applies the cookie store and timeout and posts a new request; the result
     * arrives later through the callback, never as a return value.
     */
    public void getComment() {
        RequestParams params = new RequestParams();
        params.put("mod", "event");
        params.put("code", "get_comment_eid");
        params.put("eid", eid);
        params.put("page", page);
        // Cookies persisted from earlier requests on this Context are attached, so the server sees
        // the same session as the app's other calls that use such a store.
        PersistentCookieStore myCookieStore = new PersistentCookieStore(mContext);
        client.setCookieStore(myCookieStore);
        // The timeout is in milliseconds, so 30000 is 30 seconds.
        client.setTimeout(30000);
        client.post("https://events.example/iapi.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decodes the body with the platform default charset.
                String result1 = new String(bytes);
                // The Java literals are two backslashes and one backslash, so every doubled
                // backslash in the raw text collapses to one before parsing; for example the
                // characters \\n become \n, which the JSON parser then reads as a newline escape
                // instead of a backslash followed by n.
                String result = result1.replace("\\\\","\\");
                try {
                    JSONObject json = new JSONObject(result);
                    // For any value other than "0" the code sends no message, so the Handler hears
                    // nothing about a rejected request.
                    String ret = json.getString("ret");
                    if(ret.equals("0")){
                        if(ret.equals("0")){
                            JSONArray data = json.getJSONArray("data");
                            ArrayList<CommentForEid> commentForEids = new ArrayList<CommentForEid>();

                            // Every field below is read with getString, which throws JSONException
                            // when a key is missing; one malformed comment therefore aborts the
                            // whole page, and the comments parsed so far are dropped.
                            for(int i1=0;i1<data.length();i1++){
                                JSONObject oj = data.getJSONObject(i1);
                                CommentForEid commentForEid = new CommentForEid();
                                commentForEid.setUid(oj.getString("uid"));
                                commentForEid.setNickname(oj.getString("nickname"));
                                commentForEid.setUsername(oj.getString("username"));
                                commentForEid.setUserface(oj.getString("userface"));
                                commentForEid.setEvent_id(oj.getString("event_id"));
                                commentForEid.setComment_id(oj.getString("comment_id"));
                                commentForEid.setContent(oj.getString("content"));
                                commentForEid.setCreate_time(oj.getString("create_time"));
                                commentForEid.setDig_count(oj.getString("dig_count"));
                                commentForEid.setIs_dig(oj.getString("is_dig"));
                                commentForEid.setComment_count(oj.getString("comment_count"));
                                commentForEid.setIs_comment(oj.getString("is_comment"));
                                ArrayList<CommentForEid.ImageListEntity> imageListEntities = new ArrayList<>();
                                // The server may send an empty string instead of an array;
                                // getString turns an array into its JSON text (at least "[]"), so
                                // only a literal empty string skips parsing, and the image list is
                                // then empty but not null.
                                if(!oj.getString("image_list").equals("")){
                                    JSONArray image_list =  oj.getJSONArray("image_list");
                                    for(int j =0;j<image_list.length();j++){
                                        JSONObject imageobj = image_list.getJSONObject(j);
                                        CommentForEid.ImageListEntity image_listitems = new CommentForEid.ImageListEntity();
                                        image_listitems.setImage_height(imageobj.getString("image_height"));
                                        image_listitems.setImage_width(imageobj.getString("image_width"));
                                        image_listitems.setImage_id(imageobj.getString("image_id"));
                                        image_listitems.setImage_path(imageobj.getString("image_path"));
                                        imageListEntities.add(image_listitems);
                                    }
                                }
                                commentForEid.setImage_list(imageListEntities);
                                ArrayList<CommentForEid.ChildCommentListEntity> childCommentListEntities = new ArrayList<>();
                                if(!oj.getString("child_comment_list").equals("")){
                                    JSONArray child_comment_list = oj.getJSONArray("child_comment_list");
                                    for(int z =0;z<child_comment_list.length();z++){
                                        JSONObject child_commentobj = child_comment_list.getJSONObject(z);
                                        CommentForEid.ChildCommentListEntity childCommentListEntity = new CommentForEid.ChildCommentListEntity();
                                        childCommentListEntity.setUid(child_commentobj.getString("uid"));
                                        childCommentListEntity.setNickname(child_commentobj.getString("nickname"));
                                        childCommentListEntity.setUsername(child_commentobj.getString("username"));
                                        childCommentListEntity.setUserface(child_commentobj.getString("userface"));
                                        childCommentListEntity.setEvent_id(child_commentobj.getString("event_id"));
                                        childCommentListEntity.setComment_id(child_commentobj.getString("comment_id"));
                                        childCommentListEntity.setContent(child_commentobj.getString("content"));
                                        childCommentListEntity.setCreate_time(child_commentobj.getString("create_time"));
                                        childCommentListEntity.setDig_count(child_commentobj.getString("dig_count"));
                                        childCommentListEntity.setIs_dig(child_commentobj.getString("is_dig"));
                                        ArrayList<CommentForEid.ImageListEntity> imageListEntitiesforchild = new ArrayList<>();
                                        // Unlike the parent check, optString returns "" for a
                                        // missing key, so a child with no image_list key gets an
                                        // empty list here instead of throwing.
                                        if(!child_commentobj.optString("image_list").equals("")){
                                            JSONArray image_listforchild =  child_commentobj.getJSONArray("image_list");
                                            for(int x =0;x<image_listforchild.length();x++){
                                                JSONObject imageobj = image_listforchild.getJSONObject(x);
                                                CommentForEid.ImageListEntity image_listitems = new CommentForEid.ImageListEntity();
                                                image_listitems.setImage_height(imageobj.getString("image_height"));
                                                image_listitems.setImage_width(imageobj.getString("image_width"));
                                                image_listitems.setImage_id(imageobj.getString("image_id"));
                                                image_listitems.setImage_path(imageobj.getString("image_path"));
                                                imageListEntitiesforchild.add(image_listitems);
                                            }
                                        }
                                        childCommentListEntity.setImage_list(imageListEntitiesforchild);
                                        childCommentListEntities.add(childCommentListEntity);
                                        // The same list object is attached on every pass, so after
                                        // the loop it holds every child in server order.
                                        commentForEid.setChild_comment_list(childCommentListEntities);
                                    }
                                }else {
                                    // With no children the empty list is still attached, so
                                    // child_comment_list is never left null for the Handler.
                                    commentForEid.setChild_comment_list(childCommentListEntities);
                                }
                                commentForEids.add(commentForEid);
                            }

                            Message mes = new Message();
                            mes.what = 4;
                            Bundle bundle = new Bundle();
                            // ArrayList is Serializable, which lets the whole list travel in the
                            // Bundle; the receiver looks it up under "comment".
                            bundle.putSerializable("comment", commentForEids);
                            mes.setData(bundle);
                            mHandler.sendMessage(mes);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // When parsing fails, this is the only report; the Handler gets no message.
                    ToastUtil.show(mContext, R.string.network_error);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
}
