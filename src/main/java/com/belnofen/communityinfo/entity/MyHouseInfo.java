package com.belnofen.communityinfo.entity;

/**
 * A house the member is bound to (common/memberBuildingHouse/list). relationship: 1 owner,
 * 2 tenant, 3 family; authed is the review status as in LoginInfo.
 */
public class MyHouseInfo {
    private String townName;
    private String buildingName;
    private String houseName;
    private String relationship;
    private String authed;

    public String getTownName() {
        return townName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getAuthed() {
        return authed;
    }
}
