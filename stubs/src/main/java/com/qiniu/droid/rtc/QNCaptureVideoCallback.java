/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): the camera frame callback. */
package com.qiniu.droid.rtc;

import org.webrtc.VideoFrame;

public interface QNCaptureVideoCallback {

    void onCaptureStarted();

    void onCaptureStopped();

    void onPreviewFrame(byte[] data, int width, int height, int rotation, int fourcc, long timestampNs);

    void onRenderingFrame(VideoFrame.TextureBuffer buffer, long timestampNs);
}
