/*
 * Produces an SDP offer from a short-lived peer connection and hands it to a callback. createOffer
 * builds a peer connection with no ICE servers and asks WebRTC for an offer that receives audio
 * and video. WebRTC then calls back into this same object through onCreateSuccess or
 * onCreateFailure. Both outcomes dispose the connection, so the only output is the session
 * description or an error with code 20300. close may run at any point: it disposes a pending
 * connection and clears the callback, so a later result is dropped.
 */
package com.qiniu.droid.rtc.signaling;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class OfferCreator implements PeerConnection.Observer, SdpObserver {

    /**
     * Set to null by close, after which notifyError and onCreateSuccess deliver nothing.
     */
    private SessionCallback callback;
    private PeerConnectionFactory factory;
    /**
     * Exists only from createOffer until the offer result arrives or close runs;
     * disposePeerConnection resets it to null.
     */
    private PeerConnection peerConnection;

    public OfferCreator(SessionCallback callback, PeerConnectionFactory factory) {
        this.callback = callback;
        this.factory = factory;
    }

    @WorkerThread
    public void createOffer() {
        // Prepare the peer connection config.
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(iceServers);
        // Disables TCP candidates, bundles all media on one transport with RTCP multiplexed, and
        // uses an ECDSA certificate; these shape the offer's SDP.
        config.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        config.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        config.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        config.keyType = PeerConnection.KeyType.ECDSA;
        config.iceTransportsType = PeerConnection.IceTransportsType.ALL;

        // Create the peer connection.
        peerConnection = factory.createPeerConnection(config, this);
        // The factory can return null; then no offer is requested and the callback gets error
        // 20300 instead.
        if (peerConnection != null) {
            // Create the offer.
            MediaConstraints constraints = new MediaConstraints();
            // Without any local tracks added, these constraints are what make the offer contain
            // audio and video sections.
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
            // The result arrives asynchronously on onCreateSuccess or onCreateFailure of this
            // object.
            peerConnection.createOffer(this, constraints);
        } else {
            notifyError(new DeviceError(20300, "device, can't get peerConnection"));
        }
    }

    public void close() {
        // Disposes first, so an offer still in progress cannot later reach a callback that is
        // about to be cleared.
        disposePeerConnection();

        callback = null;
        factory = null;
    }

    private void notifyError(@NonNull DeviceError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    private void disposePeerConnection() {
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateSuccess(SessionDescription description) {
        Logging.d("RTCDevice", "onCreateSuccess()");
        // The connection is released as soon as the offer exists; setLocalDescription is never
        // called, which is why onSetSuccess and onSetFailure do nothing.
        disposePeerConnection();

        if (callback != null) {
            callback.onDescriptionCreated(description);
        }
    }

    @Override
    public void onCreateFailure(String error) {
        Logging.d("RTCDevice", "onCreateFailure() " + error);
        disposePeerConnection();

        // Uses the same code 20300 as the null-connection case, with the WebRTC failure text
        // appended.
        notifyError(new DeviceError(20300, "device, " + error));
    }

    @Override
    public void onSetFailure(String error) {
    }

    /**
     * The connection is disposed once the offer is made, so none of these observer events feed
     * into the result.
     */
    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
    }

    @Override
    public void onRenegotiationNeeded() {
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
    }

    @Override
    public void onTrack(RtpTransceiver transceiver) {
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
    }

    /**
     * onError, used by notifyError, comes from RtcCallback; onDescriptionCreated receives the
     * finished offer.
     */
    public interface SessionCallback extends RtcCallback {
        void onDescriptionCreated(SessionDescription sessionDescription);
    }

}
