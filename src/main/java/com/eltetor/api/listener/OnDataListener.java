/*
 * Callback that receives one parsed result, plus errors through its parent.
 */
package com.eltetor.api.listener;

public interface OnDataListener<T> extends OnErrorListener {

	public void onData(String status, T data, String msg, String request);
}
