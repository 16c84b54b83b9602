package com.belnofen.communityinfo.entity;

/**
 * Result of an upload: the stored file's relative path and, for a face photo, whether it passed
 * the check ("true").
 */
public class FileInfo {
    private String url;
    private String features;

    public String getUrl() {
        return url;
    }

    public String getFeatures() {
        return features;
    }
}
