/*
 * Callback that receives a list of results, plus errors through its parent.
 */
package com.eltetor.api.listener;

import java.util.List;

public interface OnListListener<T> extends OnErrorListener {

	public void onList(String status, List<T> data, String msg, String request);
}
