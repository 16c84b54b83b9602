/*
 * Presenter for repair requests: uploading files, loading repair categories, submitting a repair
 * and listing repairs. Each method forwards to RepairContractImpl with an anonymous callback that
 * sends the result to a matching view method and any failure string to showError. The parameter
 * maps for addRepair and getRepairList pass through untouched, so the caller sets their keys.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.entity.RepairInfo;
import com.belnofen.communityinfo.model.repair.RepairContract;
import com.belnofen.communityinfo.model.repair.RepairContractImpl;
import com.belnofen.communityinfo.utils.manager.FileUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class RepairPresenter extends BasePresenter<RepairContract.RepairView> {

    private RepairContractImpl repairContract;

    public RepairPresenter(RepairContractImpl repairContract) {
        this.repairContract = repairContract;
    }

    public void uploadFile(int requestCode, RxAppCompatActivity activity, List<File> file, final int type) {
        // Parts are built under the form field name "file" before the request is made.
        List<MultipartBody.Part> list = FileUtil.files2Parts("file", file);
        // Here the contract gets requestCode, while type leaves the presenter only in the callback
        // to uploadData; it is final so the anonymous class can capture it.
        repairContract.uploadFile(requestCode, activity, list, new RepairContract.CallBack<FileInfo>() {
            @Override
            public void success(FileInfo fileInfo) {
                getView().uploadData(fileInfo, type);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void getRepairTypeList() {
        // Repair categories use the same LifeTypeEntity type as the life-info types and reach the
        // view through getRepairData.
        repairContract.getRepairTypeList(new RepairContract.CallBack<List<LifeTypeEntity>>() {
            @Override
            public void success(List<LifeTypeEntity> types) {
                getView().getRepairData(types);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }


    public void addRepair(Map<String, Object> params) {
        // The reply is a plain string passed to saveData.
        repairContract.addRepair(params, new RepairContract.CallBack<String>() {
            @Override
            public void success(String msg) {
                getView().saveData(msg);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void getRepairList(Map<String, Object> params) {
        repairContract.getRepairList(params, new RepairContract.CallBack<List<RepairInfo>>() {
            @Override
            public void success(List<RepairInfo> repairs) {
                getView().getData(repairs);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }
}
