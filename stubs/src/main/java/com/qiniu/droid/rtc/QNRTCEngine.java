/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): the engine; no media flows and no server is reached. */
package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * joinRoom moves the room through CONNECTING to CONNECTED. The user list holds the local user and
 * the remote users brought in with addRemoteUser (a door device, for instance); there are none
 * otherwise. Every callback is posted on the main thread; destroy ends them. Sent messages are kept.
 */
public class QNRTCEngine {

    private static QNRTCEngine latest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<QNRTCUser> users = new ArrayList<>();
    private final List<QNCustomMessage> sentMessages = new ArrayList<>();
    private QNRTCEngineEventListener listener;
    private boolean autoSubscribe;

    private QNRTCEngine(QNRTCEngineEventListener listener) {
        this.listener = listener;
    }

    public static QNRTCEngine createEngine(Context context, QNRTCSetting setting, QNRTCEngineEventListener listener) {
        latest = new QNRTCEngine(listener);
        return latest;
    }

    /**
     * The engine created last, so that a run can bring remote users into its room.
     */
    public static QNRTCEngine getLatestEngine() {
        return latest;
    }

    public void setAutoSubscribe(boolean autoSubscribe) {
        this.autoSubscribe = autoSubscribe;
    }

    public void setEventListener(QNRTCEngineEventListener listener) {
        this.listener = listener;
    }

    public QNTrackInfo.Builder createTrackInfoBuilder() {
        return new QNTrackInfo.Builder();
    }

    public void joinRoom(String token) {
        users.clear();
        users.add(new QNRTCUser("local", null));
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRoomStateChanged(QNRoomState.CONNECTING);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRoomStateChanged(QNRoomState.CONNECTED);
            }
        });
    }

    public List<QNRTCUser> getUserList() {
        return new ArrayList<>(users);
    }

    public void publishTracks(final List<QNTrackInfo> tracks) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLocalPublished(tracks);
            }
        });
    }

    /**
     * No video is rendered here.
     */
    public void setRenderWindow(QNTrackInfo track, QNSurfaceView view) {
    }

    public void sendMessage(List<String> userIds, String messageId, String message) {
        sentMessages.add(new QNCustomMessage(messageId, new ArrayList<>(userIds), message));
    }

    public List<QNCustomMessage> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    public void addRemoteUser(final String userId, final String userData) {
        users.add(new QNRTCUser(userId, userData));
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRemoteUserJoined(userId, userData);
            }
        });
    }

    public void removeRemoteUser(final String userId) {
        for (QNRTCUser user : new ArrayList<>(users)) {
            if (user.getUserId().equals(userId)) {
                users.remove(user);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRemoteUserLeft(userId);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        users.clear();
    }

    private void post(final Runnable callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    callback.run();
                }
            }
        });
    }
}
