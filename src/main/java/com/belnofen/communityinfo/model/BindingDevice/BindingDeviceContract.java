package com.belnofen.communityinfo.model.BindingDevice;

import com.belnofen.communityinfo.base.IView;

/**
 * Contract for binding a scanned door device. No request is defined for binding yet.
 */
public interface BindingDeviceContract {
    interface DataModel {
    }

    interface bindingDeviceView extends IView {
    }
}
