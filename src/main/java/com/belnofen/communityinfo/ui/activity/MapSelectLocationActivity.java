/*
 * Lets the user mark a point on a Baidu map and return it to the caller. A location client gives a
 * fix every second in bd09ll coordinates for the my-location layer, and the camera moves to zoom
 * 18 on the first fix. Tapping the map stores the point in mCurrentPoint and redraws the single
 * marker. Confirm returns the point with RESULT_OK, and the location button recentres by
 * restarting the client. Resume, pause and destroy are passed on to the MapView.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.base.IPresenter;
import com.belnofen.communityinfo.utils.location.LocationUtils;
import com.belnofen.communityinfo.utils.show.T;

/**
 * desc: 选择地图
 */
public class MapSelectLocationActivity extends BaseActivity implements SensorEventListener {

    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.imgMyLocation)
    ImageView imgMyLocation;
    private BaiduMap mBaiduMap;
    private MyLocationListener myListener = new MyLocationListener();
    private LocationClient mLocClient;
    private int mCurrentDirection = 0;
    private MyLocationData myLocationData;
    /**
     * While true, the next fix moves the camera; it is cleared on that fix and set again by the
     * location button.
     */
    private boolean isFirstLoc = true;
    /**
     * Created once with the activity, and every marker placed on the map reuses this descriptor.
     */
    private BitmapDescriptor mbitmap = BitmapDescriptorFactory.fromResource(R.mipmap.img_fire_control_location);
    private LatLng mCurrentPoint;//当前选中的位置


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initMap, which reads mMapView.
        ButterKnife.bind(this);
        initMap();
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        initLocation();
        initListener();
    }

    private void initListener() {
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mCurrentPoint = latLng;
                updateMapState();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    /**
     * clear() removes earlier overlays so only the latest tapped point carries a marker. When no
     * point has been tapped yet, nothing is drawn.
     */
    private void updateMapState() {
        if (mCurrentPoint != null) {
            MarkerOptions option = new MarkerOptions().position(mCurrentPoint).icon(mbitmap);
            mBaiduMap.clear();
            option.animateType(MarkerOptions.MarkerAnimateType.jump);
            mBaiduMap.addOverlay(option);

        }


    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        // Only warns when GPS is off; location updates are still started.
        if (!LocationUtils.isOPen(this)) {
            T.showShort(MapSelectLocationActivity.this, "请确保您的GPS定位服务已经打开");
        }
        mBaiduMap.setMyLocationEnabled(true);
        // Stops any previous client before replacing it, so pressing the location button again
        // does not leave two clients running.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // bd09ll matches the coordinates the Baidu map uses, and a scan span of 1000 ms asks for a
        // new fix every second.
        option.setScanSpan(1000);

        mLocClient.setLocOption(option);
        mLocClient.start();

    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
// map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(myLocationData);
            // Only the first fix after a start or reset moves the camera. Later fixes just update
            // the location dot, so panning by the user is not undone every second.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

    }


    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.map_select_device_location_layout;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }


    @Override
    public void showError(String msg) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocClient is set in onCreate through initLocation, so stopping it here comes before the
        // map itself is destroyed.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
    }


    /**
     * Back leaves with no result. Confirm needs a tapped point first, and the location button
     * recentres on the next fix.
     */
    @OnClick({R.id.back_icon, R.id.tvConfirm, R.id.imgMyLocation})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.back_icon) {
            finish();
        } else if (i == R.id.tvConfirm) {
            if (mCurrentPoint != null) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // LatLng is Parcelable, so the caller reads the chosen point back under the
                // POINT_LOCATION key.
                bundle.putParcelable("POINT_LOCATION", mCurrentPoint);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                T.showShort(MapSelectLocationActivity.this, "您还没有标注设备地址");

            }
        } else if (i == R.id.imgMyLocation) {
            // Resetting the flag before restarting makes the next fix move the camera back to the
            // user.
            isFirstLoc = true;
            initLocation();
        }
    }

    @OnClick(R.id.tvConfirm)
    public void onViewClicked() {
    }

}
