/*
 * Implements the consultation data model as four thin wrappers. Each passes the caller's map
 * unchanged to the matching RetrofitHelper API method, applies RxUtil's scheduler helper and
 * relays the DefaultObserver outcome to the callback. Because the caller builds the map, the
 * request fields are decided outside this class, and no state is kept between calls.
 */
package com.belnofen.communityinfo.model.consultation;

import com.base.http.net.common.DefaultObserver;
import com.base.http.utils.RxUtil;
import com.belnofen.communityinfo.api.RetrofitHelper;
import com.belnofen.communityinfo.entity.ConsultationInfo;

import java.util.List;
import java.util.Map;

public class ConsultationContractImpl implements ConsultationContract.DataModel {
    @Override
    public void addConsultation(Map<String, Object> map, final ConsultationContract.CallBack callBack) {
        RetrofitHelper.getApiService(null).addConsultation(map).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void getConsList(Map<String, Object> map, final ConsultationContract.CallBack callBack) {
        RetrofitHelper.getApiService(null).getConsList(map).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<List<ConsultationInfo>>() {
                    @Override
                    public void onSuccess(List<ConsultationInfo> data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void getConsInfo(Map<String, Object> map, final ConsultationContract.CallBack callBack) {
        RetrofitHelper.getApiService(null).getConsInfo(map).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<ConsultationInfo>() {
                    @Override
                    public void onSuccess(ConsultationInfo data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }

    @Override
    public void addConsReply(Map<String, Object> map, final ConsultationContract.CallBack callBack) {
        RetrofitHelper.getApiService(null).addConsReply(map).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.fail(msg);
                    }
                });
    }
}
