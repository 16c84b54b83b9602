/*
 * Presenter bound to BindingDeviceContract's bindingDeviceView through BasePresenter, which
 * supplies everything it offers. It declares no methods beyond its constructor.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.model.BindingDevice.BindingDeviceContract;
import com.belnofen.communityinfo.model.BindingDevice.BindingDeviceContractImpl;

public class BindingDevicePresenter extends BasePresenter<BindingDeviceContract.bindingDeviceView> {

    public BindingDevicePresenter(BindingDeviceContractImpl bindingDeviceContract) {
    }

}
