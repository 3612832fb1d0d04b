package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address and business circle of a point.
public class ReverseGeoCodeResult extends SearchResult {
    LatLng location;
    String address;
    String businessCircle;

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessCircle() {
        return businessCircle;
    }
}
