package com.belnofen.communityinfo.entity;

/**
 * One area row of the area list (AreaAdapter); only its title is shown.
 */
public class AreaInfo {
    private String title;

    public String getTitle() {
        return title;
    }
}
