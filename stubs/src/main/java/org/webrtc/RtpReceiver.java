/* Plain stand-in for WebRTC as shipped in the Qiniu RTC SDK (a native media engine): type only, none is made here. */
package org.webrtc;

public class RtpReceiver {
}
