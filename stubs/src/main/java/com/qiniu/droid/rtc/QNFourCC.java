/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): pixel format codes. */
package com.qiniu.droid.rtc;

public class QNFourCC {

    /**
     * The four characters "NV21", low byte first.
     */
    public static final int FOURCC_NV21 = 'N' | 'V' << 8 | '2' << 16 | '1' << 24;
}
