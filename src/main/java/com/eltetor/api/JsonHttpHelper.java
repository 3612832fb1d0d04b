/*
 * Turns the response text passed to onData into a JsonResult and hands it to onResult, which
 * subclasses override. Subclasses then route that result to typed listeners through handleData, or
 * route errors through handleError. Parsing into objects or lists is delegated to JsonParser.
 */
package com.eltetor.api;

import android.content.Context;

import com.eltetor.api.listener.OnDataListener;
import com.eltetor.api.listener.OnErrorListener;
import com.eltetor.api.listener.OnListListener;
import com.eltetor.api.listener.OnNoDataListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpHelper  extends HttpHelper{
	
	private static final boolean DEBUG = true;
	
	public JsonHttpHelper(Context context) {
		super(context);
	}
	
	
	@Override
	protected void onData(int event, String data, String watch) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			JsonResult result = new JsonResult();
			// optString gives an empty string instead of throwing when a field is missing, so
			// status is never null.
			result.status = jsonObject.optString("ret");
			result.message = jsonObject.optString("msg");
			if (result.status.equals("0")) {
				// A blank watch keeps the whole object; otherwise only that field's text is kept.
				// For example, watch "list" on {"ret":"0","list":[1,2]} gives "[1,2]", and a
				// missing field gives "".
				if (watch == null || watch.trim().equals("")) {
					result.data = jsonObject.toString();
				} else {
					result.data = jsonObject.optString(watch);
				}
			} else {
				// Reached for a non-zero ret, which beginCookieRequest also forwards here.
				result.errorno = jsonObject.optString("errorno");
				result.message = jsonObject.optString("msg");
			}
			onResult(event, result);
		} catch (JSONException e) {
			onError(event, ErrorCode.DataError);
		}
	}
	
	protected void onResult(int event, JsonResult result) {
		
	}

	/**
	 * The listener's concrete type picks the callback: OnDataListener gets one parsed object,
	 * OnListListener a parsed list, and OnNoDataListener only the status, with the checks run in
	 * that order. A failed result passes "1" together with the server's errorno and message.
	 */
	protected <T> void handleData(JsonResult result, Class<T> cls, OnErrorListener listener) {
		if (listener != null) {
			if (!result.status.equals("0")) {
				if (listener instanceof OnDataListener) {
					((OnDataListener)listener).onData("1", null, result.errorno, result.message);
				} else if (listener instanceof OnListListener) {
					((OnListListener)listener).onList("1", null, result.errorno, result.message);
				} else if (listener instanceof OnNoDataListener) {
					((OnNoDataListener)listener).onData("1", result.errorno, result.message);
				}
			} else {
				if (listener instanceof OnDataListener) {
					T data = JsonParser.parse(result.data, cls);
					((OnDataListener)listener).onData("0", data, "0", result.message);
				} else if (listener instanceof OnListListener) {
					List<T> list = JsonParser.parseList(result.data, cls);
					((OnListListener)listener).onList("0", list, "0", result.message);
				} else if (listener instanceof OnNoDataListener) {
					((OnNoDataListener)listener).onData("0", "0", result.message);
				} else {
					// A listener of none of the three types gets DataError on success, and nothing
					// on a non-zero status.
					listener.onError(ErrorCode.DataError);
				}
			}
		}
	}

	protected void handleError(ErrorCode errorCode, OnErrorListener listener) {
		if (listener != null) {
			listener.onError(errorCode);
		}
	}
}
