package com.belnofen.communityinfo.entity;

/**
 * A published version of the app (common/appUpgrade/list): its version code as a decimal string,
 * the APK's relative path and the name the download is saved under.
 */
public class VersionInfo {
    private String versionCode;
    private String url;
    private String name;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
