/*
 * Holds app-wide constants and static state shared across screens: storage folders under external
 * storage, server and map endpoints, and fields such as the cookie store, order number and chosen
 * city. Any class can read or overwrite them. Since nothing synchronizes these fields, whatever
 * one screen last wrote is what the next reader sees.
 */
package com.eltetor.config;

import android.os.Environment;

import com.eltetor.bean.MyBitmap;
import com.loopj.android.http.PersistentCookieStore;

import java.io.File;
import java.util.ArrayList;

public class Url {

	public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();   //文件夹
	public static final File FILE_LOCAL = new File(FILE_SDCARD, "City");
	/**
	 * Resolves to external storage/City/images/screenshots; creating the File only builds the
	 * path, so the folders must exist before anything is written there.
	 */
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "images/screenshots");//图片文件夹
	/**
	 * Same folder name as FILE_LOCAL, but as a bare string rather than a File.
	 */
	public static final String IMAGE_PATH = "City";

	/**----------------------------iapi.php?m=群组&method=应用接口
	
	;*/
    /***********正式域名****/
	public static final String httpUrl = "http://party.app.example/iapi.php";
	public static final String imagePath = "http://pi.app.example";
	public static final String protocolUrl = "http://party.app.example/index.php?mod=index&code=agree";
  
	public static final String upHeadImage = "http://www.app.example/center/index.php";

	/**
	 * Baidu place search endpoint, kept apart from the app's own server addresses.
	 */
	public static final String baiduHttpUrl = "http://api.map.baidu.com/place/v2/search";
	
	/*****************************/
	
	/**
	 * 保存cookie组
	 */
	public static PersistentCookieStore cookieStore = null;
	
	/**
	 * 订单号
	 */
	public static String order_sn = "";
	/***来自功能还是VIP；如果是VIP，在详情里的提示信息应该为您是VIP会员*/
	public static String From_FunctionorVIP = "";
	/***VIP会员等级的名称*/
	public static String Vip_Name = "";
	/**跳转到动态详情传人的动态ID*/
	public static String eid = "";
	/**
	 * 存储人数的图片数组;
	 */
	public static ArrayList<MyBitmap> imageurls = new ArrayList<MyBitmap>();
	
	/**
	 * 存储前台选择的城市名
	 */
	public static String CityName = "";
	
	/**
	 * Starts empty like the other string fields, so readers get "" rather than null before
	 * anything is stored.
	 */
	public static String addrStr = "";
	
	/**存储达人的用户列表*/
	public static ArrayList<Object> alldarenauseritems = new ArrayList<Object>();
	
}
