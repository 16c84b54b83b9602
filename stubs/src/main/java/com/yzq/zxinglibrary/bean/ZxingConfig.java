/*
 * Small working replacement of the yzq zxing library's ZxingConfig, written from the app's calls: the
 * scanner's settings, passed as the Serializable extra "zxingConfig".
 */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Scanner settings. The replacement CaptureActivity decodes a whole picture, so it always scans
 * the full image.
 */
public class ZxingConfig implements Serializable {
    private boolean fullScreenScan;

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
