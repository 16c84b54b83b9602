/*
 * Small working replacement of the image picker's PhotoModel, written from the app's calls: one picture
 * handed to PhotoPreviewActivity.
 */
package com.zzti.fengyongge.imagepicker.model;

import java.io.Serializable;

/**
 * A picture by its path (a local file or an address) and whether it is chosen.
 */
public class PhotoModel implements Serializable {
    private String originalPath;
    private boolean checked;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
