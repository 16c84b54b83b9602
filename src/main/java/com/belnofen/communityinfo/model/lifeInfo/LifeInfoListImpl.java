/*
 * Implements the list data model; getCurrentTypeInfo has an empty body, so calls do nothing.
 */
package com.belnofen.communityinfo.model.lifeInfo;

public class LifeInfoListImpl implements LifeInfoListContract.DataModel {
    @Override
    public void getCurrentTypeInfo(String type) {
        
    }
}
