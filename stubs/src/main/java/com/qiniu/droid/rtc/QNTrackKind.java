/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): the kind of a track. */
package com.qiniu.droid.rtc;

public enum QNTrackKind {
    AUDIO, VIDEO
}
