/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): an audio route (the stand-in reports no change). */
package com.qiniu.droid.rtc.model;

public class QNAudioDevice {
}
