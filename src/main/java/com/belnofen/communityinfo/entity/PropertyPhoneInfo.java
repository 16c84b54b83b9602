package com.belnofen.communityinfo.entity;

/**
 * A property-management phone number of the community with its label
 * (common/queryCommunityContactNumber).
 */
public class PropertyPhoneInfo {
    private String phone;
    private String remark;

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }
}
