/*
 * Small working replacement of TakePhoto's CropOptions, written from the app's calls: the aspect ratio
 * picked pictures are cropped to.
 */
package com.jph.takephoto.model;

/**
 * Crop settings. The crop is always done by TakePhotoImpl itself (the largest centred area of the
 * aspect ratio); withOwnCrop is kept as given.
 */
public class CropOptions {
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean withOwnCrop;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    /**
     * Builds CropOptions step by step.
     */
    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
