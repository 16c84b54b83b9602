package com.belnofen.communityinfo.entity;

/**
 * A community (town) from common/buildingTownInfo/list. Its name is the label in lists and pickers.
 */
public class BuildingInfo {
    private long id;
    private String townName;

    public long getId() {
        return id;
    }

    public String getTownName() {
        return townName;
    }

    /**
     * The label the picker shows.
     */
    @Override
    public String toString() {
        return townName;
    }
}
