/*
 * Runs repair requests through the API service from RetrofitHelper. Each call is composed with
 * RxUtil's scheduler helper, and its outcome goes to the CallBack: success with the body, fail
 * with a message. The caller's map in addRepair and getRepairList is sent as given, so the caller
 * owns its keys. Only uploadFile builds its own fields.
 */
package com.belnofen.communityinfo.model.repair;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.entity.RepairInfo;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class RepairContractImpl implements RepairContract.DataModel {

    @Override
    public void uploadFile(int sceneType, RxAppCompatActivity activity, List<MultipartBody.Part> part, final RepairContract.CallBack back) {
        // Same upload address as in PublishNewsContractImpl; keep the copies in step.
        String url = "http://www.community.example/common/app/upload";
        // sceneType is not read here. Every repair upload sends scene repair with isHeadPic false,
        // whatever value the caller passes.
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "repair");
        map.put("isHeadPic", false);
        RetrofitHelper.getApiService(null).uploadFile(url, part, map)
                .compose(RxUtil.<FileInfo>rxSchedulerHelper(activity))
                .subscribe(new DefaultObserver<FileInfo>() {
                    @Override
                    public void onSuccess(FileInfo o) {
                        back.success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        back.fail(msg);
                    }
                });
    }

    @Override
    public void getRepairTypeList(final RepairContract.CallBack back) {
        // Repair types arrive as LifeTypeEntity lists, the same entity PublishNewsContractImpl
        // uses for life-info types.
        RetrofitHelper.getApiService(null).selectRepairTypeList()
                .compose(RxUtil.<List<LifeTypeEntity>>rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<LifeTypeEntity>>() {
                    @Override
                    public void onSuccess(List<LifeTypeEntity> o) {
                        back.success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        back.fail(msg);
                    }
                });
    }

    @Override
    public void addRepair(Map<String, Object> map, final RepairContract.CallBack back) {
        // The caller's map goes to the service as it is; no field is added, removed or checked
        // here.
        RetrofitHelper.getApiService(null).addRepair(map)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        back.success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        back.fail(msg);
                    }
                });
    }

    @Override
    public void getRepairList(Map<String, Object> map, final RepairContract.CallBack back) {
        RetrofitHelper.getApiService(null).selectRepairList(map)
                .compose(RxUtil.<List<RepairInfo>>rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<RepairInfo>>() {
                    @Override
                    public void onSuccess(List<RepairInfo> o) {
                        back.success(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        back.fail(msg);
                    }
                });
    }
}
