package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's Overlay: something added to a BaiduMap that can be removed again.
public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
