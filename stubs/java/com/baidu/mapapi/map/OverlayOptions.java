package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's OverlayOptions: builds the overlay a BaiduMap adds.
public abstract class OverlayOptions {
    abstract Overlay build(BaiduMap map);
}
