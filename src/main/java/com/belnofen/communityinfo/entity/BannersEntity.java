package com.belnofen.communityinfo.entity;

import java.io.Serializable;

/**
 * A banner picture from common/querybanner. bannerType 1 is shown on the community page, 2 on the
 * home page; picture is a path relative to the picture host. The list is also cached in shared
 * preferences.
 */
public class BannersEntity implements Serializable {
    private int bannerType;
    private String picture;

    public int getBannerType() {
        return bannerType;
    }

    public String getPicture() {
        return picture;
    }
}
