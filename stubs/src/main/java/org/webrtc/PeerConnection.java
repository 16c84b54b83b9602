/* Plain stand-in for WebRTC as shipped in the Qiniu RTC SDK (a native media engine): a peer connection (the factory makes none). */
package org.webrtc;

import java.util.List;

public class PeerConnection {

    public enum TcpCandidatePolicy {
        ENABLED, DISABLED
    }

    public enum BundlePolicy {
        BALANCED, MAXBUNDLE, MAXCOMPAT
    }

    public enum RtcpMuxPolicy {
        NEGOTIATE, REQUIRE
    }

    public enum KeyType {
        RSA, ECDSA
    }

    public enum IceTransportsType {
        NONE, RELAY, NOHOST, ALL
    }

    /**
     * Lacks WebRTC's HAVE_LOCAL_PRANSWER and HAVE_REMOTE_PRANSWER states.
     */
    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public static class IceServer {
    }

    public static class RTCConfiguration {

        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public KeyType keyType = KeyType.ECDSA;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {

        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        void onTrack(RtpTransceiver transceiver);
    }

    private PeerConnection() {
    }

    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        // Always fails at once, whereas WebRTC builds the offer asynchronously and calls
        // onCreateSuccess when it works.
        observer.onCreateFailure("no WebRTC engine");
    }

    /**
     * Does nothing, whereas WebRTC's dispose frees the native connection.
     */
    public void dispose() {
    }
}
