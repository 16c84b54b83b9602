/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): where a track's media comes from. */
package com.qiniu.droid.rtc;

public enum QNSourceType {
    AUDIO, VIDEO_CAMERA
}
