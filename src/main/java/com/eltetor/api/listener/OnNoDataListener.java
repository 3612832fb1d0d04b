/*
 * Callback for replies without a payload; its message parameter comes before status.
 */
package com.eltetor.api.listener;

public interface OnNoDataListener extends OnErrorListener {

	public void onData(String msg, String status, String response);
}
