package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes icons from drawable resources.
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
