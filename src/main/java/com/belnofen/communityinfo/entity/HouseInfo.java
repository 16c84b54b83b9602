package com.belnofen.communityinfo.entity;

/**
 * A house (room) of a building from common/buildingHouse/list.
 */
public class HouseInfo {
    private long id;
    private String houseName;

    public long getId() {
        return id;
    }

    public String getHouseName() {
        return houseName;
    }

    /**
     * The label the picker shows.
     */
    @Override
    public String toString() {
        return houseName;
    }
}
