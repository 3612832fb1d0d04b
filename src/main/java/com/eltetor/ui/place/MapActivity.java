/*
 * Shows a map at zoom level 14 with one marker at a fixed coordinate and an info window built from
 * the mapinfowindow layout. onCreate binds the views before reading the map from the MapView, then
 * adds the marker and window. A marker click listener rebuilds and reshows the window. Lifecycle
 * calls are passed on to the MapView, and the back button finishes the screen.
 */
package com.eltetor.ui.place;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.eltetor.R;

public class MapActivity extends Activity {
    @Bind(R.id.map_back)
    ImageButton mapBack;
    @Bind(R.id.map)
    MapView map;

    private BaiduMap baiduMap;
    /**
     * The click listener compares each clicked marker with this one by reference, so only the
     * marker added in onCreate reopens the info window.
     */
    private Marker mMarkerB;
    private InfoWindow mInfoWindow;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Must come after setContentView so the bound views exist, and before map.getMap(), since
        // map stays null until it is bound.
        ButterKnife.bind(this);
        baiduMap = map.getMap();

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        baiduMap.setMapStatus(msu);
        //定义Maker坐标点
        LatLng llB = new LatLng(39.942821, 116.369199);
        //构建Marker图标
        BitmapDescriptor bdC = BitmapDescriptorFactory.fromResource(R.drawable.locate);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions ooB = new MarkerOptions().position(llB).icon(bdC)
                .zIndex(5);
        //在地图上添加Marker，并显示
        mMarkerB = (Marker) (baiduMap.addOverlay(ooB));
        //创建InfoWindow展示的view
        view = LayoutInflater.from(this).inflate(R.layout.mapinfowindow, null);
        //创建InfoWindow , 传入view， 地理坐标， y 轴偏移量
        mInfoWindow = new InfoWindow(view, llB, -47);
        //显示InfoWindow
        baiduMap.showInfoWindow(mInfoWindow);
        //设置marker点击事件监听
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker == mMarkerB) {
                    //创建InfoWindow展示的view
                    view = LayoutInflater.from(MapActivity.this).inflate(R.layout.mapinfowindow, null);
                    //获取marker坐标点
                    LatLng ll = marker.getPosition();
                    //创建InfoWindow， 传入view，地理坐标， y 轴偏移量
                    mInfoWindow = new InfoWindow(view, ll, -47);
                    //显示InfoWindow
                    baiduMap.showInfoWindow(mInfoWindow);
                }
                // Returns true for every clicked marker, whether or not it passed the check above.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses the map view before the activity's own onPause, the reverse of the order used in
        // onResume.
        map.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        map.onDestroy();
        super.onDestroy();
    }

    private void showPop() {

    }


    @OnClick(R.id.map_back)
    public void onClick() {
        finish();
        System.gc();
    }
}
