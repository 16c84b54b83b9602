/*
 * Lets the user pick a community, then a unit within it, then a room, and either hands the three
 * ids back to the caller or stores them on the shared user info and moves on to card collection.
 * Data arrives through the presenter callbacks successOne, successTwo and successThree; each one
 * refills a list in place and opens a matching SinglePicker. Choosing at one level resets every
 * lower id to -1. The fields communityId, buildingId and houseId are the shared state, where -1
 * means not chosen, and the next button acts only when all three are set.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.belnofen.communityinfo.entity.HouseInfo;
import com.belnofen.communityinfo.entity.SpecificBuildingInfo;
import com.belnofen.communityinfo.model.building.BuildingContract;
import com.belnofen.communityinfo.model.building.BuildingContractImpl;
import com.belnofen.communityinfo.presenter.BuildingPresenter;
import com.belnofen.communityinfo.ui.adapter.BuildingAdapter;
import com.belnofen.communityinfo.ui.adapter.CommunityAdapter;
import com.belnofen.communityinfo.ui.adapter.HouseAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.belnofen.communityinfo.utils.show.T;

import java.util.ArrayList;
import java.util.List;

public class SelectCollectBuildingActivity extends BaseActivity<BuildingPresenter>
        implements BuildingContract.BuildingView {

    /**
     * 选择类型
     * true 时返回所选房屋结果，false 时继续采集用户信息
     */
    private boolean isChange;
    /**
     * 当前所在小区Index
     */
    private int communityIndex;
    /**
     * 当前所在区域
     */
    private int locationCode;

    @BindView(R.id.build_num_et)
    TextView buildNumEt;
    @BindView(R.id.list_one)
    RecyclerView listOne;
    @BindView(R.id.list_two)
    RecyclerView listTwo;
    @BindView(R.id.list_three)
    RecyclerView listThree;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.choose_community_ll)
    LinearLayout mChooseCommunityLl;
    @BindView(R.id.choose_unit_ll)
    LinearLayout mChooseUnitLl;
    @BindView(R.id.choose_room_number_ll)
    LinearLayout mChooseRoomNumberLl;
    @BindView(R.id.choose_community_tv)
    TextView mChooseCommunityTv;
    @BindView(R.id.choose_unit_tv)
    TextView mChooseUnitTv;
    @BindView(R.id.choose_room_number_tv)
    TextView mChooseRoomNumberTv;
    @BindView(R.id.imgBack)
    ImageView mImgBack;


    private List<SpecificBuildingInfo> allBuildings;
    private BuildingAdapter buildingAdapter;
    private CommunityAdapter communityAdapter;
    private HouseAdapter houseAdapter;
    private List<BuildingInfo> allCommunitys;
    private List<HouseInfo> allHouses;
    /**
     * Stays -1 until a row in the third list is tapped, and sure_btn fills buildNumEt only when it
     * is not -1. Tapping a community row or a unit row, or picking a community or a unit, sets it
     * back to -1.
     */
    private int number = -1;
    /**小区ID  **/
    private long communityId = -1;
    /**
     * -1 means no unit is chosen. It is set by a unit row tap or by the unit picker, and reset
     * whenever the community changes.
     */
    private long buildingId = -1;
    private long houseId = -1;

    @Override
    public BuildingPresenter createPresenter() {
        return new BuildingPresenter(new BuildingContractImpl());
    }

    @Override
    public void showError(String msg) {
        T.showShort(this,msg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Extras may be absent. Then isChange stays false and communityIndex and locationCode stay
        // 0, so location 0 is queried and the first community is preselected.
        Bundle bundle = getIntent().getExtras();
      if (null != bundle){
          isChange = bundle.getBoolean("isChange",false);
          communityIndex = bundle.getInt("communityIndex",0);
          locationCode = bundle.getInt("locationCode",0);
          if (isChange){
              // In change mode the button confirms and returns a result instead of leading to the
              // next screen.
              nextBtn.setText(getResources().getString(R.string.sure_text));
          }
      }
        allBuildings = new ArrayList<>();
        allCommunitys = new ArrayList<>();
        allHouses = new ArrayList<>();
        // The adapters receive the same list objects that the click handlers and success callbacks
        // clear and refill in place.
        communityAdapter = new CommunityAdapter(this, R.layout.item_building_view, allCommunitys);
        buildingAdapter = new BuildingAdapter(this, R.layout.item_building_view, allBuildings);
        houseAdapter = new HouseAdapter(this, R.layout.item_building_view, allHouses);
        // Each RecyclerView gets its own LayoutManager, because a single manager cannot be
        // attached to two views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        listOne.setLayoutManager(layoutManager);
        listTwo.setLayoutManager(layoutManager2);
        listThree.setLayoutManager(layoutManager3);
        listOne.setAdapter(communityAdapter);
        listTwo.setAdapter(buildingAdapter);
        listThree.setAdapter(houseAdapter);
        communityAdapter.setOnItemClickListener(new CommunityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, int id) {
                // Empties both lower lists before requesting this community's units, so units and
                // rooms from the previous community are not shown. It then resets the lower ids
                // and the entered text.
                allHouses.clear();
                allBuildings.clear();
                buildingAdapter.notifyDataSetChanged();
                houseAdapter.notifyDataSetChanged();
                // The id is sent as a string, and the reply comes back through successTwo.
                mPresenter.getBuildInfo2(allCommunitys.get(pos).getId() + "");
                number = -1;
                buildingId = -1;
                houseId = -1;
                communityId = allCommunitys.get(pos).getId();
                buildNumEt.setText("");
            }
        });
        buildingAdapter.setOnItemClickListener(new BuildingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, int id) {
                // The reply comes back through successThree, which fills the room list and opens
                // the room picker.
                mPresenter.getBuildInfo3(allBuildings.get(pos).getId() + "");
                allHouses.clear();
                houseAdapter.notifyDataSetChanged();
                number = -1;
                houseId = -1;
                buildingId = allBuildings.get(pos).getId();
            }
        });
        houseAdapter.setOnItemClickListener(new HouseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, int id) {
                // Marks that a room row was tapped, so sure_btn will accept; the toast prompts the
                // user to confirm.
                number = 0;
                houseId = allHouses.get(pos).getId();
                T.showShort(getApplicationContext(),getResources().getString(R.string.sure_btn_text));
            }
        });
        // Initial load of the communities for the area. successOne then either preselects
        // communityIndex or opens the picker.
        mPresenter.getBuildInfo(locationCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_select_collection_building;
    }

    @OnClick({R.id.sure_btn, R.id.next_btn ,R.id.imgBack,R.id.choose_community_ll,R.id.choose_room_number_ll,R.id.choose_unit_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_community_ll:
                //选择小区
                communityIndex = -1;
                allCommunitys.clear();
                communityAdapter.notifyDataSetChanged();
                mPresenter.getBuildInfo(locationCode);
                break;
            case R.id.choose_room_number_ll:
                //选择房间号
                if (communityId == -1){
                    T.showLong(SelectCollectBuildingActivity.this,"请选择小区");
                    return;
                }
                if (buildingId == -1){
                    T.showLong(SelectCollectBuildingActivity.this,"请选择单元");
                    return;
                }
                allHouses.clear();
                houseAdapter.notifyDataSetChanged();
                mPresenter.getBuildInfo3(buildingId+"");
                break;
            case R.id.choose_unit_ll:
                //选择单元
                allBuildings.clear();
                buildingAdapter.notifyDataSetChanged();
                if (communityId == -1){
                    T.showLong(SelectCollectBuildingActivity.this,"请选择小区");
                    return;
                }
                mPresenter.getBuildInfo2(communityId+"");
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.next_btn:
                // Any id still at -1 leads to the prompt branch instead.
                if (buildingId != -1 && houseId != -1 && communityId != -1){
                    if (isChange){
                        Bundle bundle = new Bundle();
                        bundle.putLong("communityId",communityId);
                        bundle.putLong("buildingId",buildingId);
                        bundle.putLong("houseId",houseId);
                        bundle.putString("townName",mChooseCommunityTv.getText().toString());
                        bundle.putString("buildingName",mChooseUnitTv.getText().toString());
                        bundle.putString("houseName",mChooseRoomNumberTv.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // The caller receives result code 201 with the extras communityId,
                        // buildingId and houseId and the chosen townName, buildingName and houseName.
                        setResult(201,intent);
                        finish();
                    }else{
                        Bundle bundle = new Bundle();
                        // The text is empty unless sure_btn has filled it, for example "12-34-56"
                        // for community 12, unit 34 and room 56.
                        bundle.putString("id",buildNumEt.getText().toString());
                        // The chosen ids and names are written onto the user info held by
                        // DataUtils before moving on. The login id is copied in as the user id.
                        DataUtils.getUserInfo().setTownId(communityId);
                        DataUtils.getUserInfo().setBuildingId(buildingId);
                        DataUtils.getUserInfo().setHouseId(houseId);
                        DataUtils.getUserInfo().setTownName(mChooseCommunityTv.getText().toString());
                        DataUtils.getUserInfo().setBuildingName(mChooseUnitTv.getText().toString());
                        DataUtils.getUserInfo().setHouseName(mChooseRoomNumberTv.getText().toString());
                        DataUtils.getUserInfo().setId(DataUtils.loginInfo.getId());
                        goTo(this, CollectionUserCardInfoActivity.class, bundle);
                    }
                }else{
                    T.showShort(getApplicationContext(),getResources().getString(R.string.please_select_house_text));
                }
                break;
            case R.id.sure_btn:
                if (number == -1){
                    T.showShort(getApplicationContext(),getResources().getString(R.string.please_select_house_text));
                }else{
                    // For example, communityId 3, buildingId 15 and houseId 102 give "3-15-102".
                    buildNumEt.setText(communityId + "-" + buildingId + "-" + houseId);
                }
                break;

        }
    }

    @Override
    public void successOne(List<BuildingInfo> infos) {
        allCommunitys.clear();
        allCommunitys.addAll(infos);
        communityAdapter.notifyDataSetChanged();
        // communityIndex comes from the intent (default 0) until choose_community_ll sets it to
        // -1. From then on, every reload opens the picker, as does an index the reply has no
        // community for.
        if (communityIndex != -1 && communityIndex < allCommunitys.size()){
           mChooseCommunityTv.setText(allCommunitys.get(communityIndex).getTownName());
           communityId = allCommunitys.get(communityIndex).getId();
        }else {
            openChooseCommunity();
        }

    }

    @Override
    public void successTwo(List<SpecificBuildingInfo> infos) {
        allBuildings.clear();
        // On a null or empty reply the list stays empty and a toast is shown. No picker opens, and
        // buildingId keeps its value.
        if (null == infos || infos.size() == 0) {
            buildingAdapter.notifyDataSetChanged();
            T.showShort(this, getResources().getString(R.string.no_data_text));
            return;
        }
        allBuildings.addAll(infos);
        buildingAdapter.notifyDataSetChanged();
        openChooseUnit();
    }

    @Override
    public void successThree(List<HouseInfo> infos) {
        allHouses.clear();
        allHouses.addAll(infos);
        houseAdapter.notifyDataSetChanged();
        openChooseRoomNumber();
    }
    /**
     * 选择一个小区
     * */
    private void openChooseCommunity() {
        SinglePicker<BuildingInfo> picker = new SinglePicker<BuildingInfo>(this, allCommunitys);
        // The index passed in is preselected; otherwise the picker starts on the first entry.
        if (communityIndex != -1){
            picker.setSelectedIndex(communityIndex);
        }else {
            picker.setSelectedIndex(0);
        }
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<BuildingInfo>() {
            @Override
            public void onItemPicked(int index, BuildingInfo item) {
                // Reads through the index into allCommunitys rather than the picked item. The unit
                // and room labels and ids are reset because both depend on the community.
                mChooseCommunityTv.setText(allCommunitys.get(index).getTownName());
                communityId = allCommunitys.get(index).getId();
                mChooseUnitTv.setText("请选择");
                buildingId = -1;
                mChooseRoomNumberTv.setText("请选择");
                houseId = -1;
                number = -1;
            }
        });
    }
    /**
     * 选择一个单元
     * */
    private void openChooseUnit() {
        SinglePicker<SpecificBuildingInfo> picker = new SinglePicker<SpecificBuildingInfo>(this, allBuildings);
        // The picker always starts on the first unit.
        picker.setSelectedIndex(0);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<SpecificBuildingInfo>() {
            @Override
            public void onItemPicked(int index, SpecificBuildingInfo item) {
                // Keeps the community and resets only the room, which depends on the unit.
                mChooseUnitTv.setText(allBuildings.get(index).getBuildingName());
                buildingId = allBuildings.get(index).getId();
                mChooseRoomNumberTv.setText("请选择");
                houseId = -1;
                number = -1;
            }
        });
    }

    /**
     * 选择一个房间号
     * */
    private void openChooseRoomNumber() {
        SinglePicker<HouseInfo> picker = new SinglePicker<HouseInfo>(this, allHouses);
        picker.setSelectedIndex(0);
        picker.show();
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<HouseInfo>() {
            @Override
            public void onItemPicked(int index, HouseInfo item) {
                // Sets houseId but not number, so sure_btn still needs a tap on a row in the third
                // list.
                mChooseRoomNumberTv.setText(allHouses.get(index).getHouseName());
                houseId = allHouses.get(index).getId();
            }
        });
    }

}
