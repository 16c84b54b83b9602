/*
 * Lets the user pick a community by drilling down through region levels, either by tapping through
 * two region columns or from one Baidu location fix. Each region query goes through the
 * presenter's requestLocation, and its reply comes back to locationInfo. That method routes the
 * list by selectType, which is set just before every request, so it must always be set first. When
 * a region has no child regions, getBuildInfo4 fetches its communities, and CommunityInfo shows
 * them in place of the second column. Tapping a community opens the building picker or returns the
 * town name, depending on the launch flags.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.BannersEntity;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.belnofen.communityinfo.entity.CityInfo;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.model.community.CommunityContract;
import com.belnofen.communityinfo.model.community.CommunityContractImpl;
import com.belnofen.communityinfo.presenter.LocationPresenter;
import com.belnofen.communityinfo.ui.adapter.FirstCityAdapter;
import com.belnofen.communityinfo.ui.adapter.LocationCommunityAdapter;
import com.belnofen.communityinfo.ui.adapter.SecondCityAdapter;
import com.belnofen.communityinfo.utils.location.LocationUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.widget.RecycleViewDivider;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区
 */
public class SelectCommunityActivity extends BaseActivity<LocationPresenter> implements CommunityContract.CommunityView {
    @BindView(R.id.list_city_one)
    RecyclerView listCityOne;
    @BindView(R.id.list_city_two)
    RecyclerView listCityTwo;
    @BindView(R.id.list_community)
    RecyclerView listCommunity;
    @BindView(R.id.city_name_text)
    TextView cityNameText;
    @BindView(R.id.cancel_location)
    Button cancelLocation;
    /**
     * firstCities backs the left column, secondCities the right column and buildingInfos the
     * community list; the adapters are built on these same list instances, so the code mutates
     * them in place and then calls notifyDataSetChanged.
     */
    private List<CityInfo> firstCities;
    private List<CityInfo> secondCities;
    private List<BuildingInfo> buildingInfos;
    private FirstCityAdapter firstCityAdapter;
    private SecondCityAdapter secondCityAdapter;
    private LocationCommunityAdapter communityAdapter;
    private LocationClient locationClient;
    /**
     * Both flags are read from the launch extras and decide what a community tap does; isRegister
     * is checked first, so it wins when both are true.
     */
    private boolean isChange, isRegister;
    /**
     * Besides 0 and 1, negative values mark requests not caused by a click: -1 is the starting or
     * reset list, -2 is set while the located city is looked up, and -3 is the located city's
     * child regions. locationInfo switches on this value to route each reply.
     */
    private int selectType = 0; // 0 点击一级区域，1 点击二级区域
    /**
     * Index into firstCities after a first-column click, and into secondCities after a
     * second-column click.
     */
    private int selectItem = 0; // 当前条目选择位置
    /**
     * Stays -1 until a location fix supplies a numeric adcode; locationInfo compares it with each
     * getRegionCd to highlight the matching first-column entry.
     */
    private int locationCode = -1; // 定位区域值
    @Override
    public LocationPresenter createPresenter() {
        // Presenter replies arrive through the CommunityView callbacks below: locationInfo,
        // CommunityInfo, cityInfo and showError.
        return new LocationPresenter(new CommunityContractImpl());
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_select_community;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);
    }

    /**
     * 定位
     */
    private void initLocation() {
        // Stops the client from an earlier press before a new one is created, so repeated taps on
        // the locate button don't leave an older client running.
        if (locationClient != null) {
            locationClient.stop();
        }
        //声明LocationClient类
        locationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        MyLocationListener listener = new MyLocationListener();
        locationClient.registerLocationListener(listener);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度；
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02 gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms 如果设置为0，则代表单次定位，即仅定位一次，默认为0 如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要 地址信息是百度定位sdk中重要的组成部分，开发者如果需要地址信息才设置此参数 设置为true，可在BDLocation调用getAddrStr()方法获取地址信息；
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述 可在BDLocation调用getLocationDescribe()方法获得地址描述
        //可选，设置是否使用GPS
        option.setOpenGps(true);
        // The options must be set before start; with a scan span of 0, one fix is delivered to
        // MyLocationListener.
        locationClient.setLocOption(option);
        //开启定位
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null when the user never pressed the locate button, so the check skips
        // stopping it.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no extras both flags stay false, and tapping a community then returns the town name
        // to the caller.
        if (getIntent().getExtras() != null) {
            isRegister = getIntent().getExtras().getBoolean("isRegister", false);
            isChange = getIntent().getExtras().getBoolean("isChange", false);
        }
        // The lists are created before the adapters because each adapter is handed one of these
        // exact instances.
        firstCities = new ArrayList<>();
        secondCities = new ArrayList<>();
        buildingInfos = new ArrayList<>();
        firstCityAdapter = new FirstCityAdapter(this, R.layout.item_first_city_view,
                firstCities);
        secondCityAdapter = new SecondCityAdapter(this, R.layout.item_second_city_view,
                secondCities);
        communityAdapter = new LocationCommunityAdapter(this, R.layout.item_second_city_view,
                buildingInfos);
        LinearLayoutManager mLayoutManagerOne = new LinearLayoutManager(this, LinearLayoutManager.
                VERTICAL, false);
        RecycleViewDivider recycleViewDividerOne = new RecycleViewDivider(this, LinearLayoutManager.
                VERTICAL, R.drawable.divider_view_2dp);
        listCityOne.addItemDecoration(recycleViewDividerOne);
        listCityOne.setLayoutManager(mLayoutManagerOne);
        listCityOne.setAdapter(firstCityAdapter);

        LinearLayoutManager mLayoutManagerTwo = new LinearLayoutManager(this, LinearLayoutManager.
                VERTICAL, false);
        RecycleViewDivider recycleViewDividerTwo = new RecycleViewDivider(this, LinearLayoutManager.
                VERTICAL, R.drawable.divider_view_2dp);
        listCityTwo.addItemDecoration(recycleViewDividerTwo);
        listCityTwo.setLayoutManager(mLayoutManagerTwo);
        listCityTwo.setAdapter(secondCityAdapter);

        LinearLayoutManager mLayoutManagerCommunity = new LinearLayoutManager(this, LinearLayoutManager.
                VERTICAL, false);
        RecycleViewDivider recycleViewDividerCommunity = new RecycleViewDivider(this, LinearLayoutManager.
                VERTICAL, R.drawable.divider_view_2dp);
        listCommunity.addItemDecoration(recycleViewDividerCommunity);
        listCommunity.setLayoutManager(mLayoutManagerCommunity);
        listCommunity.setAdapter(communityAdapter);
        firstCityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Shows the second column again and hides the community list, since an earlier
                // leaf selection may have swapped them; selectType 0 routes the reply to the
                // first-level case.
                listCityTwo.setVisibility(View.VISIBLE);
                listCommunity.setVisibility(View.GONE);
                selectType = 0;
                selectItem = i;
                // Highlights the tapped row in the adapter; selectItem is kept too so that case 0
                // can look up the same region if it has no children.
                firstCityAdapter.selectItem = i;
                firstCityAdapter.notifyDataSetChanged();
                mPresenter.requestLocation(firstCities.get(i).getRegionCd());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

        secondCityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Ignores taps while the second column holds no entries.
                if (secondCities != null && secondCities.size() > 0) {
                    // selectType 1 tells locationInfo to promote this column to the first column
                    // before showing the children.
                    selectType = 1;
                    selectItem = i;
                    mPresenter.requestLocation(secondCities.get(i).getRegionCd());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

        communityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                if (isRegister) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("communityIndex", i);
                    // Passes the region code of the highlighted first-column entry, not the
                    // locationCode field, along with the tapped community's index.
                    bundle.putInt("locationCode", firstCities.get(selectItem).getRegionCd());
                    goTo(SelectCommunityActivity.this, SelectCollectBuildingActivity.class, bundle);
                } else if (isChange) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("communityIndex", i);
                    bundle.putBoolean("isChange", true);
                    bundle.putInt("locationCode", firstCities.get(selectItem).getRegionCd());
                    // Request code 200 is the one onActivityResult checks to pass the building
                    // choice back up.
                    goToForResult(SelectCommunityActivity.this, SelectCollectBuildingActivity.class, 200, bundle);
                } else {
                    // Plain pick mode returns the tapped community's town name with result code
                    // 401 and closes.
                    Intent intent = new Intent();
                    intent.putExtra("name", buildingInfos.get(i).getTownName());
                    setResult(401, intent);
                    finish();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
        // -1 makes the first reply fill the first column; the cancel button issues the same
        // requestLocation(0) call to reload this starting list.
        selectType = -1;
        mPresenter.requestLocation(0);

    }

    @OnClick({R.id.back_icon, R.id.cancel_location, R.id.location_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.cancel_location:
                // Restores the unlocated state: default header text, no highlight, locationCode
                // -1, and a fresh starting list.
                cityNameText.setText(getResources().getString(R.string.select_community_text));
                cancelLocation.setVisibility(View.GONE);
                locationCode = -1;
                firstCityAdapter.selectItem = -1;
                selectType = -1;
                mPresenter.requestLocation(0);
                break;
            case R.id.location_btn:
                // Starts the location client only when GPS is on; otherwise a toast asks the user
                // to enable it.
                if (!LocationUtils.isOPenGPS(this)) {
                    T.showShort(this, "请确保您的GPS定位服务已经打开");
                } else {
                    initLocation();
                }
                break;
        }
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);

    }

    @Override
    public void CommunityInfo(List<BuildingInfo> buildingInfo) {
        secondCities.clear();
        listCityTwo.setVisibility(View.GONE);
        listCommunity.setVisibility(View.VISIBLE);
        buildingInfos.clear();
        buildingInfos.addAll(buildingInfo);
        communityAdapter.notifyDataSetChanged();
    }

    @Override
    public void locationInfo(List<CityInfo> cityInfo) {
        switch (selectType) {
            case -1:
                firstCities.clear();
                firstCities.addAll(cityInfo);
                // Scans for the region matching the located adcode, for example code 310101 at
                // index 4 scrolls to row 4 and highlights it; with no match nothing is
                // highlighted, and with several matches the last one wins.
                for (int i = 0, len = cityInfo.size(); i < len; i++) {
                    if (locationCode == cityInfo.get(i).getRegionCd()) {
                        listCityOne.scrollToPosition(i);
                        firstCityAdapter.selectItem = i;
                    }
                }
                firstCityAdapter.notifyDataSetChanged();
                break;
            case -2:
                secondCities.clear();
                secondCities.addAll(cityInfo);
                secondCityAdapter.notifyDataSetChanged();
                break;
            case -3:
                firstCities.clear();
                firstCities.addAll(cityInfo);
                // Auto-selects the first child region of the located city and chains a request
                // with selectType 0, so its children fill the second column; an empty list
                // triggers no request.
                if (cityInfo != null && cityInfo.size() > 0) {
                    listCityOne.scrollToPosition(0);
                    firstCityAdapter.selectItem = 0;
                    selectType = 0;
                    selectItem = 0;
                    mPresenter.requestLocation(firstCities.get(0).getRegionCd());
                }
                firstCityAdapter.notifyDataSetChanged();
                break;
            case 0:
                // An empty reply means the clicked first-level region has no child regions, so its
                // communities are fetched instead.
                if (cityInfo.size() == 0) {
                    mPresenter.getBuildInfo4(firstCities.get(selectItem).getRegionCd());
                } else {
                    secondCities.clear();
                    secondCities.addAll(cityInfo);
                    secondCityAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                // Drilling down: the second column becomes the first with the tapped entry
                // highlighted at the same index. secondCities is still unchanged here, so
                // getBuildInfo4 below still reads the tapped region.
                firstCities.clear();
                firstCities.addAll(secondCities);
                firstCityAdapter.notifyDataSetChanged();
                listCityOne.scrollToPosition(selectItem);
                firstCityAdapter.selectItem = selectItem;
                firstCityAdapter.notifyDataSetChanged();
                if (cityInfo.size() == 0) {
                    mPresenter.getBuildInfo4(secondCities.get(selectItem).getRegionCd());
                } else {
                    secondCities.clear();
                    secondCities.addAll(cityInfo);
                    secondCityAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public void cityInfo(List<CityInfo> cityInfos) {
        if (cityInfos.size() > 0) {
            int cityId = cityInfos.get(0).getId();
            Log.d("location", "onGeocodeSearched:" + cityId);
            selectType = -3;
            mPresenter.requestLocation(cityId);
            // Stops the location client after a city match, since no further fixes are needed.
            locationClient.stop();
        }
        // Hides the loader shown by MyLocationListener, even when no city matched.
        hideLoading();
    }

    @Override
    public void successMsgData(List<MessageListInfo> messageListInfo) {

    }

    @Override
    public void successBanners(List<BannersEntity> banners) {

    }

    /*
   监听函数，有新位置的时候，格式化成字符串，输出到屏幕中
    */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            String province = bdLocation.getProvince();
            String city = bdLocation.getCity();
            String district = bdLocation.getDistrict();
            // An empty adcode maps to -1 so that no first-column entry is highlighted; a present
            // one is parsed as an int.
            locationCode = TextUtils.isEmpty(bdLocation.getAdCode()) ? -1 : Integer.valueOf(bdLocation.getAdCode());
            Log.d("location", "code:" + bdLocation.getAdCode() + "," + bdLocation.getCityCode());
            // Fills province, city and district into the location_text format for the header.
            String cityName = String.format(getResources().getString(R.string.location_text), province, city, district);
            cityNameText.setText(cityName);
            // selectType is set to -2 before getLocation so that a locationInfo reply arriving in
            // this state fills the second column.
            selectType = -2;
            mPresenter.getLocation(city);
            showLoading();
            cancelLocation.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays the building picker's result 201 to this screen's caller with its extras
        // unchanged and closes; without extras this screen stays open.
        if (requestCode == 200 && resultCode == 201) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(201, intent);
                finish();
            }
        }
    }
}
