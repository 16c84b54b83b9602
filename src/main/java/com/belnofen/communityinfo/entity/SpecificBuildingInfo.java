package com.belnofen.communityinfo.entity;

/**
 * A building (unit) of a community from common/buildingInfo/list.
 */
public class SpecificBuildingInfo {
    private long id;
    private String buildingName;

    public long getId() {
        return id;
    }

    public String getBuildingName() {
        return buildingName;
    }

    /**
     * The label the picker shows.
     */
    @Override
    public String toString() {
        return buildingName;
    }
}
