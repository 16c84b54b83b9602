/* Plain stand-in for WebRTC as shipped in the Qiniu RTC SDK (a native media engine): no native engine is here, so no peer connection is made. */
package org.webrtc;

public class PeerConnectionFactory {

    /**
     * Always null: there is no native WebRTC in this build.
     */
    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        return null;
    }
}
