/*
 * Declares the repair contract: DataModel sends uploads, type lookups, new repairs and repair
 * listings, RepairView receives each result, and CallBack links them. addRepair and getRepairList
 * take a map built by the caller. Repair types reach the view as LifeTypeEntity lists through
 * getRepairData.
 */
package com.belnofen.communityinfo.model.repair;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.FileInfo;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.entity.RepairInfo;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface RepairContract {
    interface DataModel {
        void uploadFile(int sceneType, RxAppCompatActivity activity, List<MultipartBody.Part> part, CallBack back);
        void getRepairTypeList(CallBack back);
        void addRepair(Map<String, Object> map, CallBack back);
        void getRepairList(Map<String, Object> map, CallBack back);
    }

    interface RepairView extends IView {
        void uploadData(FileInfo fileInfo, int type);
        void saveData(String msg);
        void getRepairData(List<LifeTypeEntity> data);
        void getData(List<RepairInfo> data);
    }


    interface CallBack<T> {
        void success(T data);
        void fail(String msg);
    }
}
