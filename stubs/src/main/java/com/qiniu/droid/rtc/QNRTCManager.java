/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): the old engine entry (only the audio route is set on it). */
package com.qiniu.droid.rtc;

public class QNRTCManager {

    private boolean speakerphone;

    public void setDefaultAudioRouteToSpeakerphone(boolean speakerphone) {
        this.speakerphone = speakerphone;
    }
}
