/*
 * Holds page counters and a DarenaUserItem list in public, capitalized fields, with no Jackson
 * annotations.
 */
package com.eltetor.bean;

import java.io.Serializable;
import java.util.List;

public class DarenaItem implements Serializable {

	private static final long serialVersionUID = -473504139053044373L;
	
	public String Page_count;
	public String Page;
	public String count;
	public String Total;
	public List<DarenaUserItem>Users;
}
