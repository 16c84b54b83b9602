package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.PropertyPhoneInfo;
import com.belnofen.communityinfo.model.PropertyPhone.PropertyPhoneContract;
import com.belnofen.communityinfo.model.PropertyPhone.PropertyPhoneContractImpl;

import java.util.List;

/**
 * Presenter for the property phone list. It forwards the town id to the contract and passes the
 * result or the error message to the attached view.
 */
public class PropertyPhoneListPresenter extends BasePresenter<PropertyPhoneContract.PropertyPhoneView>{

    private PropertyPhoneContractImpl propertyPhoneContract;

    public PropertyPhoneListPresenter(PropertyPhoneContractImpl propertyPhoneContract){
        this.propertyPhoneContract = propertyPhoneContract;
    }

    public void getPropertyPhoneList(String townId){
        // Both outcomes are delivered through getView() from inside the contract's callback.
        propertyPhoneContract.getPropertyPhoneList(townId, new PropertyPhoneContract.CallBack<List<PropertyPhoneInfo>>() {
            @Override
            public void success(List<PropertyPhoneInfo> propertyPhoneList) {
                getView().successPropertyPhoneList(propertyPhoneList);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }
}
