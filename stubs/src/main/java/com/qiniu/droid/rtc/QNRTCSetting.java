/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): the engine's settings. */
package com.qiniu.droid.rtc;

public class QNRTCSetting {

    private boolean lowAudioSampleRate;
    private boolean aec3;
    private boolean speakerphone;

    public QNRTCSetting setLowAudioSampleRateEnabled(boolean enabled) {
        lowAudioSampleRate = enabled;
        return this;
    }

    public QNRTCSetting setAEC3Enabled(boolean enabled) {
        aec3 = enabled;
        return this;
    }

    public QNRTCSetting setDefaultAudioRouteToSpeakerphone(boolean speakerphone) {
        this.speakerphone = speakerphone;
        return this;
    }
}
