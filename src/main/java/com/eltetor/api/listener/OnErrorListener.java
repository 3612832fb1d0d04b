/*
 * Base callback for an ErrorCode; every listener interface here extends it.
 */
package com.eltetor.api.listener;

import com.eltetor.api.ErrorCode;

public interface OnErrorListener {

	public void onError(ErrorCode error);

}
