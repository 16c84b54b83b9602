/*
 * Small working replacement of TakePhoto's TImage, written from the app's calls: one resulting picture.
 */
package com.jph.takephoto.model;

/**
 * A picture handed back by TakePhoto; its path names a readable local file.
 */
public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
