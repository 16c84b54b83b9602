/*
 * Collects a fire-control install record and sends it through FireControlPresent. initData creates
 * the TakePhoto helper and asks for the region list, and regionListSuccess fills the spinner and
 * regionIds in the same order. A tap on the photo picks one image, which is previewed and uploaded
 * at once, apart from the save. A tap on the location text opens the map picker, whose result sets
 * point. save checks the form, builds a string map and sends it, and saveSuccess closes the
 * screen.
 */
package com.belnofen.communityinfo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.model.firecontrol.FireContract;
import com.belnofen.communityinfo.presenter.FireControlContractImpl;
import com.belnofen.communityinfo.presenter.FireControlPresent;
import com.belnofen.communityinfo.utils.show.T;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fire-control install: the customer's region from the partner's list, the install details, a device
 * photo and the device's place picked on MapSelectLocationActivity, saved to the partner.
 */
public class FireControlActivity extends BaseActivity<FireControlPresent> implements FireContract.FireControlView,
        TakePhoto.TakeResultListener, View.OnClickListener {
    /**
     * Request code of the map picker; onActivityResult hands every other request code to
     * TakePhoto.
     */
    private static final int REQUEST_LOCATION = 2001;

    private Spinner regionSpinner;
    private EditText nameEt;
    private EditText phoneEt;
    private EditText addressEt;
    private EditText deviceEt;
    private TextView locationTv;
    private ImageView deviceImg;
    private TakePhoto takePhoto;
    /**
     * Region ids kept by spinner position: the entry at index i is the id of the name shown at
     * position i. The list is rebuilt in full on each region list.
     */
    private final List<Object> regionIds = new ArrayList<>();
    /**
     * Stays null until a place comes back from the map picker, and save refuses while it is null.
     */
    private LatLng point;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_fire_control;
    }

    @Override
    public FireControlPresent createPresenter() {
        return new FireControlPresent(new FireControlContractImpl());
    }

    @Override
    protected void initWidget() {
        regionSpinner = findViewById(R.id.region_spinner);
        nameEt = findViewById(R.id.name_et);
        phoneEt = findViewById(R.id.phone_et);
        addressEt = findViewById(R.id.address_et);
        deviceEt = findViewById(R.id.device_et);
        locationTv = findViewById(R.id.location_tv);
        deviceImg = findViewById(R.id.device_img);
        findViewById(R.id.back_image).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        locationTv.setOnClickListener(this);
        deviceImg.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        takePhoto = new TakePhotoImpl(this, this);
        // The request goes out with an empty parameter map.
        mPresenter.getCustomerRegionList(new HashMap<String, String>());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.location_tv:
                goToForResult(this, MapSelectLocationActivity.class, REQUEST_LOCATION, null);
                break;
            case R.id.device_img:
                // onPickMultiple(1) caps the pick at one image.
                takePhoto.onPickMultiple(1);
                break;
            case R.id.save_btn:
                save();
                break;
        }
    }

    private void save() {
        // The position is -1 when the spinner has no items, and the range check below rejects it,
        // as it does any position with no matching id.
        int region = regionSpinner.getSelectedItemPosition();
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        // Region, point, name, phone and address are required, the text fields after trimming; the
        // device number may be empty.
        if (region < 0 || region >= regionIds.size() || point == null
                || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
            T.showShort(this, "请填写安装信息并标注设备位置");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // With the ids stored as Long, an id of 12 is sent as "12".
        map.put("regionId", String.valueOf(regionIds.get(region)));
        map.put("customerName", name);
        map.put("customerPhone", phone);
        map.put("address", address);
        map.put("deviceNo", deviceEt.getText().toString().trim());
        // Coordinates go out as Java double strings, e.g. "30.5" and "114.3".
        map.put("latitude", String.valueOf(point.latitude));
        map.put("longitude", String.valueOf(point.longitude));
        mPresenter.saveCustomerInfo(map);
    }

    /**
     * The partner's regions arrive as a list of maps with "id" and "name".
     */
    @Override
    public void regionListSuccess(Object regions) {
        List<String> names = new ArrayList<>();
        regionIds.clear();
        // A reply that is not a List leaves regionIds cleared and the spinner with no items.
        if (regions instanceof List) {
            for (Object item : (List<?>) regions) {
                Map<?, ?> region = (Map<?, ?>) item;
                Object id = region.get("id");
                // Gson reads JSON numbers as Double: 1 would be sent as "1.0".
                regionIds.add(id instanceof Number ? (Object) ((Number) id).longValue() : id);
                names.add(String.valueOf(region.get("name")));
            }
        }
        // A new adapter is set each time, so the selection goes back to the first region.
        regionSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    @Override
    public void uploadSuccess() {
        T.showShort(this, "上传成功");
    }

    @Override
    public void saveSuccess() {
        T.showShort(this, "保存成功");
        finish();
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        List<File> files = new ArrayList<>();
        for (TImage image : result.getImages()) {
            files.add(new File(image.getOriginalPath()));
        }
        // Only the first file is previewed, but every picked file is uploaded. save sends no image
        // reference, so the upload stands on its own.
        if (!files.isEmpty()) {
            deviceImg.setImageURI(Uri.fromFile(files.get(0)));
            mPresenter.uploadDeviceImg(this, files);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void takeCancel() {
        T.showShort(this, getResources().getString(R.string.cancel_text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the map picker's code is handled here; every other result goes to TakePhoto.
        if (requestCode != REQUEST_LOCATION) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && data != null) {
            // The picker returns a LatLng under "POINT_LOCATION", shown as "lat, lng", e.g. "30.5,
            // 114.3".
            point = data.getParcelableExtra("POINT_LOCATION");
            locationTv.setText(point.latitude + ", " + point.longitude);
        }
    }
}
