/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): a statistics report (the stand-in sends none). */
package com.qiniu.droid.rtc;

public class QNStatisticsReport {
}
