/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): the engine's callbacks. */
package com.qiniu.droid.rtc;

import com.qiniu.droid.rtc.model.QNAudioDevice;

import java.util.List;

public interface QNRTCEngineEventListener {

    void onRoomStateChanged(QNRoomState state);

    void onRemoteUserJoined(String remoteUserId, String userData);

    void onRemoteUserLeft(String remoteUserId);

    void onLocalPublished(List<QNTrackInfo> trackInfoList);

    void onRemotePublished(String remoteUserId, List<QNTrackInfo> trackInfoList);

    void onRemoteUnpublished(String remoteUserId, List<QNTrackInfo> trackInfoList);

    void onRemoteUserMuted(String remoteUserId, List<QNTrackInfo> trackInfoList);

    void onSubscribed(String remoteUserId, List<QNTrackInfo> trackInfoList);

    /**
     * The stub engine never calls this; it only stores sent messages, where the real SDK delivers
     * received ones.
     */
    void onMessageReceived(QNCustomMessage message);

    void onAudioRouteChanged(QNAudioDevice device);

    void onCreateMergeJobSuccess(String mergeJobId);

    void onKickedOut(String reason);

    void onError(int errorCode, String description);

    void onStatisticsUpdated(QNStatisticsReport report);
}
