/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): the video renderer's view, a plain view here (no video is drawn). */
package com.qiniu.droid.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class QNSurfaceView extends View {

    public QNSurfaceView(Context context) {
        super(context);
    }

    public QNSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
