/*
 * Small working replacement of TakePhoto's TResult, written from the app's calls: the pictures of one
 * capture or pick.
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

/**
 * The pictures a capture or pick produced, in the order they were chosen.
 */
public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
