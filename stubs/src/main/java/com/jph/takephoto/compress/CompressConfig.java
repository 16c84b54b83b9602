/*
 * Small working replacement of TakePhoto's CompressConfig, written from the app's calls: the size limits
 * results are compressed to.
 */
package com.jph.takephoto.compress;

/**
 * maxPixel bounds the longer side in pixels, maxSize the JPEG file in bytes.
 */
public class CompressConfig {
    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    /**
     * Builds a CompressConfig step by step.
     */
    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
