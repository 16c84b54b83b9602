/* Plain stand-in for WebRTC as shipped in the Qiniu RTC SDK (a native media engine): receives video frames. */
package org.webrtc;

public interface VideoSink {

    void onFrame(VideoFrame frame);
}
