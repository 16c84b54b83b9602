package com.belnofen.communityinfo.entity;

import java.io.Serializable;

/**
 * A category of the life-information board (common/forum/selectPostTypeName); repair types
 * (common/selectRepairTypeList) use the same shape. icon is a relative picture path.
 */
public class LifeTypeEntity implements Serializable {
    private String categoryId;
    private String categoryName;
    private String icon;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The label the picker shows.
     */
    @Override
    public String toString() {
        return categoryName;
    }
}
