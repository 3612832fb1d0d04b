package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

// Stand-in for the Baidu search SDK's PoiDetailResult: the detail of one place (never requested by the app).
public class PoiDetailResult extends SearchResult {
}
