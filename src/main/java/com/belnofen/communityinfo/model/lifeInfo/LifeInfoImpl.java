/*
 * Life-information data model that calls the api service and forwards each result to
 * LifeInfoContract.CallBack: the category list as a List<LifeTypeEntity> and a page of items as
 * LifeInfoEntity.Data.
 */
package com.belnofen.communityinfo.model.lifeInfo;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.LifeInfoEntity;
import com.belnofen.communityinfo.entity.LifeTypeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifeInfoImpl implements LifeInfoContract.DataModel {
    @Override
    public void getLifeInfoType(final LifeInfoContract.CallBack callBack) {
        RetrofitHelper.getApiService(null).getLifeTypeList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<LifeTypeEntity>>() {
                    @Override
                    public void onSuccess(List<LifeTypeEntity> lifeTypeEntities) {
                        callBack.success(lifeTypeEntities);
                    }

                    // Unlike the other handlers here, failure is taken from onError rather than
                    // onFail. The base class handles the error first, then the throwable's message
                    // is passed on, and that message may be null.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.fail(e.getMessage());
                    }
                });
    }

    @Override
    public void getLifeInfoListByType(String code, int page, final LifeInfoContract.CallBack callBack) {
        // Query map for one page: category carries the code argument and pageNum the page as
        // given, with no bounds check. pageSize is fixed at 10, checkFlag is always the string
        // "1", and pageNum and pageSize are stored as boxed Integers.
        Map<String, Object> map = new HashMap<>();
        map.put("checkFlag", "1");
        map.put("category", code);
        map.put("pageNum", page);
        map.put("pageSize", 10);
        RetrofitHelper.getApiService(null).getLifeInfoListByType(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<LifeInfoEntity.Data>() {
                    @Override
                    public void onSuccess(LifeInfoEntity.Data data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String message) {
                        callBack.fail(message);
                    }
                });
    }
}
