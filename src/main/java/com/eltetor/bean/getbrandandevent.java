/*
 * Serializable holder for the five String fields in the sample JSON block, with no accessors,
 * constructors or Jackson annotations.
 */
package com.eltetor.bean;

import java.io.Serializable;

public class getbrandandevent implements Serializable {

	/**
	 * A fixed id keeps earlier serialized copies readable after recompiling.
	 */
	private static final long serialVersionUID = 2657184265083468571L;

	/*
	  "brand_uid": "34",
      "brand_name": "加发的发",
      "event_doing_count": "2",
      "brand_logo": "...",
      "is_follow": "0"
	*/
	
	private String brand_uid;
	private String brand_name;
	private String event_doing_count;
	private String brand_logo;
	private String is_follow;
}
