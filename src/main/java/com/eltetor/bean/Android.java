/*
 * Holds three strings that are set only by the constructor and have no setters, so an instance
 * does not change after it is built.
 */
package com.eltetor.bean;

import java.io.Serializable;

/**
 * user/info 的 android 节点：版本号、关于、下载地址
 */
public class Android implements Serializable {

	private String version;
	private String about;
	private String download;

	public Android(String version, String about, String download) {
		this.version = version;
		this.about = about;
		this.download = download;
	}

	public String getVersion() {
		return version;
	}

	public String getAbout() {
		return about;
	}

	public String getDownload() {
		return download;
	}
}
