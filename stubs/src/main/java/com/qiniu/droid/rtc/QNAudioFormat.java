/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): an audio format. */
package com.qiniu.droid.rtc;

public class QNAudioFormat {

    private final int channels;
    private final int sampleRate;
    private final int encoding;

    public QNAudioFormat(int channels, int sampleRate, int encoding) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.encoding = encoding;
    }
}
