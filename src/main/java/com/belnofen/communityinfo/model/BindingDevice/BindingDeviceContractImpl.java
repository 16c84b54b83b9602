package com.belnofen.communityinfo.model.BindingDevice;

/**
 * Data side of the binding screen; it makes no requests.
 */
public class BindingDeviceContractImpl implements BindingDeviceContract.DataModel {
}
