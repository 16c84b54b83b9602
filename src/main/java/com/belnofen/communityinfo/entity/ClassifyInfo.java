package com.belnofen.communityinfo.entity;

/**
 * A tile of the home and community grids: a title and the drawable resource shown above it.
 */
public class ClassifyInfo {
    private String title;
    private int imageId;

    public ClassifyInfo(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }
}
