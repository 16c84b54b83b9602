/* Plain stand-in for WebRTC as shipped in the Qiniu RTC SDK (a native media engine): the answer to an SDP request. */
package org.webrtc;

public interface SdpObserver {

    void onCreateSuccess(SessionDescription description);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
