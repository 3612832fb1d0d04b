/*
 * Contract for a cache of EventtypeItem records: writes report success as booleans, reads run a
 * query with bound arguments and return rows as column-to-string maps.
 */
package com.eltetor.dao;

import android.content.ContentValues;

import com.eltetor.bean.EventtypeItem;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {

	boolean addCache(EventtypeItem feed);
	boolean updateCache(ContentValues values, String whereClause,
			String[] whereArgs);
	boolean deleteCache(String whereClause, String[] whereArgs);
	Map<String,String> viewCache(String sql, String[] selectionArgs);
	List<Map<String,String>> listCache(String sql, String[] selectionArgs);
	public void clearFeedTable();
}
