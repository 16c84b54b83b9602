package com.belnofen.communityinfo.entity;

/**
 * An administrative region from common/dictRegion/list. regionCd is the region code (as in the
 * location's adcode) used to ask for the region's children and communities.
 */
public class CityInfo {
    private int id;
    private int regionCd;
    private String regionNm;

    public int getId() {
        return id;
    }

    public int getRegionCd() {
        return regionCd;
    }

    public String getRegionNm() {
        return regionNm;
    }
}
