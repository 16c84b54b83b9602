package com.belnofen.communityinfo.entity;

/**
 * A picture tile of the publish and repair forms: the picture's path (a server path once uploaded).
 */
public class UploadGoodsBean {
    private String url;
    private boolean flag;

    public UploadGoodsBean(String url, boolean flag) {
        this.url = url;
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }
}
