/*
 * Fetches the life-information categories and the paged item list for one category, and sends each
 * result to its view method or each failure to showError. The LifeInfoImpl passed to the
 * constructor serves both calls.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.LifeInfoEntity;
import com.belnofen.communityinfo.entity.LifeTypeEntity;
import com.belnofen.communityinfo.model.lifeInfo.LifeInfoContract;
import com.belnofen.communityinfo.model.lifeInfo.LifeInfoImpl;

import java.util.List;

public class LifeInfoPresenter extends BasePresenter<LifeInfoContract.LifeInfomationView> {

    /**
     * Package-visible and set once in the constructor; both requests go through it.
     */
    LifeInfoImpl mLifeInfoImpl;

    public LifeInfoPresenter(LifeInfoImpl lifeInfoImpl) {
        mLifeInfoImpl = lifeInfoImpl;
    }

    public void getLifeInfoType() {
        mLifeInfoImpl.getLifeInfoType(new LifeInfoContract.CallBack<List<LifeTypeEntity>>() {
            @Override
            public void success(List<LifeTypeEntity> lifeTypeEntity) {
                getView().lifeInfoTypeResult(lifeTypeEntity);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * page is passed to the contract unchanged, and the view receives one LifeInfoEntity.Data per
     * call.
     */
    public void getLifeInfoByTypeID(String typeID, int page) {
        mLifeInfoImpl.getLifeInfoListByType(typeID, page, new LifeInfoContract.CallBack<LifeInfoEntity.Data>() {
            @Override
            public void success(LifeInfoEntity.Data data) {
                getView().getInfoListByType(data);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }
}
