/*
 * Lets the user pick a place near the device or near a searched address, and hands it back to the
 * caller as a result Intent with name, address, lat and lng extras. onCreate sets up the map, a
 * location client, a geocoder and a POI search, then starts locating while a progress dialog is
 * shown. Each accepted location fix appends a row for the current address, and the first one also
 * marks the map and starts a nearby POI search. A typed search geocodes the text within
 * Url.CityName and reverse-geocodes the hit, which clears the list and searches nearby again. POI
 * results append rows to addressinfos, the list the adapter shows, and tapping a row or pressing
 * back with a valid selection finishes with that row.
 */
package com.eltetor.ui.place;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.eltetor.R;
import com.eltetor.adapter.NearlyListViewAdapter;
import com.eltetor.bean.AddressInfo;
import com.eltetor.bean.Location;
import com.eltetor.config.Url;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearlyActivity extends Activity {


    private MapView mMapView;
    private LinearLayout ll_back;

    private NearlyListViewAdapter adapter;

    private BaiduMap mBaiduMap;

    private MyLocationListener mMyLocationListener;

    private PoiSearch mPoiSearch;//POI搜索

    /**
     * Set by the first accepted fix so that the marker, the camera move and the nearby search run
     * once; later fixes still append rows.
     */
    private Boolean isLocation = false;//对于定位成功只执行一次

    /**
     * Also runs the reverse geocode that follows each successful forward lookup, and both results
     * arrive in the one listener set in onCreate.
     */
    private GeoCoder mSearch;//地理编码，通过地址返回经纬度

    private LocationClient mLocationClient;

    // 创建Marker的Bitmap对象
    private BitmapDescriptor bitmap;
    /**
     * The marker for the current chosen point; the reverse-geocode success path removes it before
     * adding a new one, so repeated searches leave a single such marker.
     */
    private Marker marker;

    /**
     * Positions from the list view and from the adapter's selection index into this list, so rows
     * must stay in the order shown.
     */
    private ArrayList<AddressInfo> addressinfos;//存储周边搜索列表项数据

    private ListView listView;

    private EditText et_search;//搜索框

    private ArrayList<String> input;

    /**
     * Set by each accepted location fix by appending the double to an empty string, giving a
     * decimal text such as "116.369199".
     */
    private String longitude;// 经度

    private String latitude;// 纬度

    private AsyncHttpClient client;// 请求服务器
    /**
     * Shown in onCreate while locating; closed by a POI search result or by one of the location
     * error types.
     */
    private Dialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nearly_layout);
        // Keeps the soft keyboard closed when the screen opens, even though the layout contains
        // the search box.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // 初始化控件
        ll_back = (LinearLayout) findViewById(R.id.back_nearly_activity);
        listView = (ListView) findViewById(R.id.list_view_nearly_activity);
        et_search = (EditText) findViewById(R.id.et_search);

        mMapView = (MapView) findViewById(R.id.bmapView);//实例化地图控件
        mBaiduMap = mMapView.getMap();//实例化地图操作对象
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 地图模式
        // Enables the layer that setMyLocationData in the location listener draws the device
        // position on.
        mBaiduMap.setMyLocationEnabled(true);//定位图层,位置感应器...true

        //POI搜索
        mPoiSearch = PoiSearch.newInstance();
        //地理编码搜索
        mSearch = GeoCoder.newInstance();
        //构建Marker图标
        bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.location4map);

        //周边界面适配器
        addressinfos = new ArrayList<AddressInfo>();
        // Built from addressinfos; the listeners below add to or clear that list and then call
        // notifyDataSetChanged to refresh the rows.
        adapter = new NearlyListViewAdapter(NearlyActivity.this,
                addressinfos);

        listView.setAdapter(adapter);
        client = new AsyncHttpClient();
        // 声明LocationClient类
        mLocationClient = new LocationClient(NearlyActivity.this);
        // 实例化定位监听器
        mMyLocationListener = new MyLocationListener();
        // 注册监听函数
        mLocationClient.registerLocationListener(mMyLocationListener);

        // 定位请求
        initLocation();
        // 开始定位
        mLocationClient.start();

        // Stays up until a POI result arrives or the location listener reports an error, and both
        // of those paths dismiss it.
        mProgressDialog = DialogHelper.showProgressDialog(NearlyActivity.this);
        mProgressDialog.show();
        //返回按钮监听
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button returns the selected row rather than cancelling; with no rows
                // yet it just closes.
                int position = adapter.getSelectPosition();
                // Any index outside 0..size-1, negative included, closes without calling
                // setResult, so the caller gets the default cancelled result and no extras.
                if (position < 0 || position >= addressinfos.size()) {
                    NearlyActivity.this.finish();
                    return;
                }

                Intent intent = new Intent();
                // Writes the same four extras as the row-click handler below, so the caller reads
                // a single format whichever way the screen closes.
                intent.putExtra("name", addressinfos.get(position).getName());
                intent.putExtra("address", addressinfos.get(position).address);
                intent.putExtra("lat", addressinfos.get(position).getLocation().getLat());
                intent.putExtra("lng", addressinfos.get(position).getLocation().getLng());
                setResult(RESULT_OK, intent);
                NearlyActivity.this.finish();
                System.gc();
            }
        });

        //地理编码检索结果监听
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // Forward geocoding is only the first step: on success its coordinate goes to
                // reverseGeoCode, whose callback below does the map and list work, and on failure
                // the error code picks one of four toast messages.
                if (geoCodeResult == null
                        || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

                    //详细地址搜索失败
                    String msg = "";
                    if (geoCodeResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        msg = "没有找到检索结果";
                    } else if (geoCodeResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                        msg = "检索词有岐义";
                    } else if (geoCodeResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                        msg = "检索地址有岐义";
                    } else {
                        msg = "搜索地址失败";
                    }
                    ToastUtil.show(NearlyActivity.this, msg);
                } else {
                    //地址搜索成功
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(geoCodeResult.getLocation()));
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A successful reverse geocode replaces the point marker, recenters the map and
                // restarts the list with the looked-up address as row 0, before the nearby search
                // appends its POIs.
                if (reverseGeoCodeResult == null
                        || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

                    //详细地址搜索失败
                    String msg = "";
                    if (reverseGeoCodeResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        msg = "没有找到检索结果";
                    } else if (reverseGeoCodeResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                        msg = "检索词有岐义";
                    } else if (reverseGeoCodeResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                        msg = "检索地址有岐义";
                    } else {
                        msg = "搜索地址失败";
                    }
                    ToastUtil.show(NearlyActivity.this, msg);
                } else {
                    //地址搜索成功
                    //地图定位这个点
                    if (marker != null) {
                        // Removing the previous marker first, whether it came from the first
                        // location fix or an earlier search, keeps only one point marker on the
                        // map.
                        marker.remove();
                    }
                    LatLng ptCenter = new LatLng(reverseGeoCodeResult.getLocation().latitude, reverseGeoCodeResult.getLocation().longitude);
                    //构建MarkerOption，用于在地图上添加Marker
                    OverlayOptions option = new MarkerOptions().position(ptCenter).icon(bitmap);
                    //在地图上添加Marker，并显示
                    marker = (Marker) (mBaiduMap.addOverlay(option));
                    // Jumps to the result at zoom level 15; the animated move that follows targets
                    // the same coordinate.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(reverseGeoCodeResult.getLocation(), 15.0f));
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .newLatLng(reverseGeoCodeResult.getLocation());
                    mBaiduMap.animateMapStatus(u);
                    //发起周边检索
                    addressinfos.clear();
                    // Row 0 becomes the business circle name with the full address, so after a
                    // search the first entry is the searched place; the coordinates are stored as
                    // strings made by appending the doubles to an empty string.
                    AddressInfo addressInfo = new AddressInfo(reverseGeoCodeResult.getBusinessCircle(), reverseGeoCodeResult.getAddress(), new Location(reverseGeoCodeResult.getLocation().latitude + "", reverseGeoCodeResult.getLocation().longitude + ""));
                    addressinfos.add(addressInfo);
                    // Searches for the keyword "广场" within 5000 m of the result, first page, at
                    // most 50 entries; the POI listener appends them after row 0.
                    mPoiSearch.searchNearby(new PoiNearbySearchOption().location(reverseGeoCodeResult.getLocation()).keyword("广场").radius(5000).pageNum(0).pageCapacity(50));
                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);

        //poi搜索结果监听
        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // On failure nothing is added, so the list keeps any rows already there, while the
                // dialog is closed and an error toast is shown.
                if (poiResult == null
                        || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {

                    //周边搜索失败
                    String msg = "";
                    if (poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        msg = "没有找到检索结果";
                    } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                        msg = "检索词有岐义";
                    } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                        msg = "检索地址有岐义";
                    } else {
                        msg = "搜索周边失败";
                    }
                    // The isShowing check covers a dialog that a location error path has already
                    // dismissed.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ToastUtil.show(NearlyActivity.this, msg);
                } else {
                    // Each POI becomes one row, appended after whatever rows are already present,
                    // such as the location rows or the searched-address row.
                    for (PoiInfo poi : poiResult.getAllPoi()) {
                        String lat = "" + poi.location.latitude;
                        String lng = "" + poi.location.longitude;
                        AddressInfo addressInfo = new AddressInfo(poi.name, poi.address, new Location(lat, lng));
                        addressinfos.add(addressInfo);
                    }
                    // One notify after the loop refreshes the list for the whole batch rather than
                    // once per row.
                    adapter.notifyDataSetChanged();
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);

        //输入提示检索输入键盘事件监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a lookup; every other action id falls
                // straight through to the return.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //根据关键字在指定城市检索地址
                    if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        // Blank or whitespace-only text skips the geocode but still hides the
                        // keyboard; otherwise the untrimmed text is sent, limited to the city in
                        // Url.CityName.
                        mSearch.geocode(new GeoCodeOption().city(
                                Url.CityName).address(et_search.getText().toString()));
                    }

                    InputMethodManager imm = (InputMethodManager) et_search.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard only while the input method is active for a view.
                    if (imm.isActive()) {
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(et_search.getApplicationWindowToken(), 0);
                    }
                }
                // Returning false marks the action as not handled, so the editor's default
                // handling still runs after this listener.
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as selected and redraws the list, then returns that row to
                // the caller and closes the screen.
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();

                Intent intent = new Intent();
                // The position comes straight from the list view, so it indexes addressinfos in
                // the same order the adapter shows.
                intent.putExtra("name", addressinfos.get(position).getName());
                intent.putExtra("address", addressinfos.get(position).address);
                intent.putExtra("lat", addressinfos.get(position).getLocation().getLat());
                intent.putExtra("lng", addressinfos.get(position).getLocation().getLng());
                setResult(RESULT_OK, intent);

                NearlyActivity.this.finish();
                System.gc();
            }
        });
    }

    /**
     * Must run before mLocationClient.start() in onCreate so that these options apply from the
     * first location request.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        // The listener passes the fix coordinates straight into LatLng and MyLocationData with no
        // conversion, so they must come back in bd09ll.
        option.setCoorType("bd09ll"); // 可选，默认gcj02，设置返回的定位结果坐标系，
        // The listener builds row names from district, street and street number and uses
        // getAddrStr, which depend on address info being requested here.
        option.setIsNeedAddress(true); // 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true); // 可选，默认false,设置是否使用gps,true为WiFi+GPS
        option.setLocationNotify(true); // 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果，
        option.setIgnoreKillProcess(true); // 可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死

        mLocationClient.setLocOption(option);
    }

    // 百度定位监听
    public class MyLocationListener implements BDLocationListener {

        /**
         * Each call logs the fix. GPS, network and offline fixes stop the client. Three error
         * types close the dialog and return without changing the list. Any other type goes on like
         * an accepted fix but leaves the client running.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            Log.i("TAG",location.getLatitude()+"---"+location.getLongitude());
            // GPS, network and offline fixes stop further updates; the coordinates of every
            // accepted fix are stored as strings below.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                mLocationClient.stop();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                mLocationClient.stop();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                mLocationClient.stop();
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                Log.i("TAG", "TypeServerError");
                // No nearby search will follow to close the dialog, so the error paths dismiss it
                // here; only the criteria error also shows a toast.
                mProgressDialog.dismiss();
                return;

            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                Log.i("TAG", "TypeNetWorkException");
                mProgressDialog.dismiss();
                return;
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                Log.i("TAG", "TypeCriteriaException");
                mProgressDialog.dismiss();
                ToastUtil.show(NearlyActivity.this, "定位异常");
                return;
            }

            // Accuracy comes from the fix radius, while direction is a fixed 100 rather than a
            // value read from the fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);

            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";

            // The row name joins district, street and street number with no separator, while
            // getAddrStr fills the address field.
            String name = location.getDistrict() + location.getStreet() + location.getStreetNumber();
            AddressInfo addressInfo = new AddressInfo(name, location.getAddrStr(), new Location(latitude, longitude));
            // Runs on every accepted fix, not only the first, so each fix before the client stops
            // adds another row.
            addressinfos.add(addressInfo);

            // Only the first accepted fix places the marker, moves the camera and starts the
            // nearby search; later fixes only update the location layer and the list.
            if (!isLocation) {
                isLocation = true;
                LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());

                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions().position(ptCenter).icon(bitmap);
                // Stored in marker so that a later successful reverse geocode removes this one
                // before adding its own.
                marker = (Marker) (mBaiduMap.addOverlay(option));
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(ptCenter, 15.0f));
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ptCenter);
                mBaiduMap.animateMapStatus(u);

                //发起周边搜索
                mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword("广场").location(ptCenter).radius(5000).pageNum(0).pageCapacity(50));

            }
        }

    }

    private void getSearchNearBy(LatLng latlng) {
        isLocation = true;
        addressinfos = new ArrayList<AddressInfo>();

        RequestParams params = new RequestParams();
        try {
            params.put("query", URLEncoder.encode("商场", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("WZX", latitude + "------===" + longitude);
        params.put("location", latitude + "," + longitude);
        params.put("radius", "2000");
        params.put("output", "json");
        params.put("ak", "YOUR_BAIDU_AK");
        PersistentCookieStore myCookieStore = new PersistentCookieStore(
                NearlyActivity.this);
        client.setCookieStore(myCookieStore);
        client.setTimeout(30000);

        String url = "http://api.map.baidu.com/place/v2/search?";
        client.get(url + params.toString(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        mProgressDialog.cancel();
                        String result = new String(responseBody);
                        try {
                            JSONObject json = new JSONObject(result);
                            if (json.getString("status").equals("0")) {
                                JSONArray results = json.getJSONArray("results");

                                for (int i = 0; i < results.length(); i++) {
                                    JSONObject oj = results
                                            .getJSONObject(i);
                                    String name = oj.getString("name");
                                    String add = oj.getString("address");
                                    JSONObject locationjson = new JSONObject(oj.getString("location"));
                                    String lat = locationjson.getString("lat");
                                    String lng = locationjson.getString("lng");

                                    AddressInfo info = new AddressInfo(name, new Location(lat, lng));
                                    info.setAddress(add);
                                    addressinfos.add(info);

                                }
                                adapter = new NearlyListViewAdapter(NearlyActivity.this, addressinfos);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        mProgressDialog.cancel();
                        ToastUtil.show(NearlyActivity.this, R.string.network_error);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike MapActivity, the map view is paused after the activity's own onPause.
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view, the location client and both search objects when the screen is destroyed.
        mMapView.onDestroy();
        // Stopping here also covers runs where only error types arrived, since those return
        // without stopping the client.
        mLocationClient.stop();
        mPoiSearch.destroy();
        mSearch.destroy();
    }
}
