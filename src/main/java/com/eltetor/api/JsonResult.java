/*
 * Holds one reply's status, message, error code and selected data text.
 */
package com.eltetor.api;

import java.io.Serializable;

public class JsonResult implements Serializable {
	public String data;
	
	public String errorno;
	
	/**
	 * "0" 表示成功
	 */
	public String status;
	
	public String message ;

}
