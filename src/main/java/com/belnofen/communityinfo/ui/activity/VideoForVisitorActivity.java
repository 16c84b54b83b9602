/*
 * Handles an incoming visitor video call on the lock screen. It rings, waits for the user to
 * connect or refuse, and then joins an RTC room with the token from the intent. Once in the room
 * it publishes a local audio track and renders remote video. noPersonTimer ends an unanswered ring
 * after 30 s and reports a timeout, while videoTimer starts on CONNECTED and caps the call at 60
 * s. Hang-up, unlock, remote departure and the call cap send a custom message to members whose id
 * contains "equipment_", play a sound and finish after a delay. EventBus messages can also close
 * the screen, and onDestroy tears down the engine, player and timers.
 */
package com.belnofen.communityinfo.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseActivity;
import com.belnofen.communityinfo.base.IPresenter;
import com.belnofen.communityinfo.entity.RemoteUserList;
import com.belnofen.communityinfo.model.main.MainContractImpl;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.data.EventBusMsgUtils;
import com.belnofen.communityinfo.utils.show.T;
import com.qiniu.droid.rtc.QNAudioFormat;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNRTCEngineEventListener;
import com.qiniu.droid.rtc.QNRTCManager;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRTCUser;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.QNTrackKind;
import com.qiniu.droid.rtc.model.QNAudioDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoForVisitorActivity extends BaseActivity implements QNRTCEngineEventListener {

    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int AUDIO_SAMPLE_RATE = 44100;

    /**
     * Every entry must be granted, otherwise onCreate returns RESULT_CANCELED and finishes before
     * it creates the engine, the ringtone or the timers.
     */
    private static final String[] MANDATORY_PERMISSIONS = {
            "android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA"
    };
    @BindView(R.id.remote_surface_view)
    QNSurfaceView remoteSurfaceView;
    @BindView(R.id.local_surface_view)
    QNSurfaceView localSurfaceView;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.imgOpen)
    ImageView imgOpen;
    @BindView(R.id.timer)
    Chronometer timer;
    @BindView(R.id.img_video_refuse)
    ImageView imgVideoRefuse;
    @BindView(R.id.img_video_connect)
    ImageView imgVideoConnect;
    @BindView(R.id.linear_before_connect)
    LinearLayout linearBeforeConnect;
    @BindView(R.id.linearControl)
    LinearLayout linearControl;
    @BindView(R.id.relative_visitor_dialog)
    RelativeLayout relativeVisitorDialog;


    private Toast mLogToast;

    /**
     * Starts empty so startCall skips joinRoom when no token arrives. initData may replace it with
     * null if the extras lack the key, and TextUtils.isEmpty treats null the same way.
     */
    private String mRoomToken = "";
    private String mPhone;
    private String mLoginID;
    private QNRTCEngine mQNRTCEngine;

    /**
     * Set when a remote user joins and cleared when one leaves; onClickUnlock does nothing while
     * it is false.
     */
    private boolean mIsRemoteJoin = false;
    private RemoteUserList mRemoteUserList;
    private List<QNTrackInfo> mLocalTrackList;
    private boolean mIsJoinedRoom;
    private QNTrackInfo localAudioTrack;
    private MediaPlayer mediaPlayer;
    /**
     * Ring limit of 30 s with 1 s ticks. If the countdown reaches its end, the timeout is reported
     * and the screen closes. CONNECTED, leftRoom and onDestroy cancel it.
     */
    private CountDownTimer noPersonTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            timeOutOrRefuse();
            finish();
        }
    };

    /**
     * Call limit of 60 s, started only on CONNECTED; when it runs out, leftRoom ends the call as
     * if the user hung up.
     */
    private CountDownTimer videoTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 10500 ms left gives 10 and is skipped, while 9500 ms
            // gives 9 and passes. So the call to T.showShort repeats on each tick under 10 s.
            if (millisUntilFinished / 1000 < 10) {
                T.showShort(VideoForVisitorActivity.this, "通话将在10s后关闭");
            }
        }

        @Override
        public void onFinish() {
            leftRoom();
        }
    };


    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras the token stays empty, and phone and loginId stay null; timeOutOrRefuse
        // passes them on unchanged.
        if (extras != null) {
            mRoomToken = extras.getString("roomToken");
            mPhone = extras.getString("phone");
            mLoginID = extras.getString("loginId");
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        // These window flags let the call screen appear over the keyguard, turn the screen on and
        // keep it on while ringing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(getSystemUiVisibility());
        return R.layout.video_visitor_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, which also runs after the early permission
        // return, because that return path calls finish.
        EventBus.getDefault().register(this);
        mRemoteUserList = new RemoteUserList();
        mLocalTrackList = new ArrayList<>();
        // Step1 权限检查
        for (String permission : MANDATORY_PERMISSIONS) {
            // Stops at the first missing permission. finish does not end onCreate, so the return
            // is what prevents the engine and ringtone from being created.
            if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                T.showShort(this, "Permission " + permission + " is not granted");

                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }

        // Step2 创建 RTCEngine 实例
        QNRTCManager qnrtcManager = new QNRTCManager();
        qnrtcManager.setDefaultAudioRouteToSpeakerphone(true);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, AudioManager.FLAG_PLAY_SOUND);


        QNRTCSetting setting = new QNRTCSetting();
        QNAudioFormat audioFormat = new QNAudioFormat(AUDIO_CHANNEL, AUDIO_SAMPLE_RATE, AUDIO_ENCODING);
        setting.setLowAudioSampleRateEnabled(true);
        setting.setAEC3Enabled(true);
        setting.setDefaultAudioRouteToSpeakerphone(true);


        // The activity is the context and the event listener. Auto-subscribe makes remote tracks
        // arrive in onSubscribed without an explicit subscribe call.
        mQNRTCEngine = QNRTCEngine.createEngine(this, setting, this);
        mQNRTCEngine.setAutoSubscribe(true);
        mQNRTCEngine.setEventListener(this);
        // The only local track is 64 kbps audio marked as master, so the user's side publishes
        // sound and no video.
        localAudioTrack = mQNRTCEngine.createTrackInfoBuilder()
                .setSourceType(QNSourceType.AUDIO)
                .setBitrate(64 * 1000)
                .setMaster(true)
                .create();

        mLocalTrackList.add(localAudioTrack);

        // The ringtone loops until CONNECTED pauses it or the activity is destroyed; playVoice or
        // onDestroy releases it.
        mediaPlayer = MediaPlayer.create(this, R.raw.raw_conming_phone);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        // The 30 s unanswered-ring countdown starts together with the ringtone.
        noPersonTimer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void registUserEvent(String msg) {
        // tellVideoFinish reports the rejection and closes the screen. A device hang-up closes it
        // after 1.5 s.
        if (msg.equals(EventBusMsgUtils.tellVideoFinish)) {
            timeOutOrRefuse();
            finish();
        } else if (msg.equals(EventBusMsgUtils.deveiveHangUpVideo)) {//对方挂断
            // The Handler is created on the main thread, where this subscriber runs, so the
            // delayed finish also runs there.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            };
            handler.postDelayed(runnable, 1500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("Info", "onResume");
    }

    @Override
    public void onBackPressed() {
        // This only cancels mLogToast; the room is left when onDestroy destroys the engine.
        disconnect();
        super.onBackPressed();
    }

    private void startCall() {

        // The engine is null if onCreate returned early because a permission was missing, or after
        // onDestroy.
        if (mQNRTCEngine == null) {
            return;
        }
        T.showShort(this, "正在链接");
        // With no token nothing is joined, CONNECTED never arrives, and noPersonTimer still closes
        // the screen after 30 s.
        if (!TextUtils.isEmpty(mRoomToken)) {
            mQNRTCEngine.joinRoom(mRoomToken);
        }
    }


    private void disconnect() {
        if (mLogToast != null) {
            mLogToast.cancel();
        }
    }


    public void onClickRefuse(View view) {
        timeOutOrRefuse();
        finish();
    }

    public void onClickConnect(View view) {
        // Swaps the incoming-call controls for the in-call controls before joining; the ringtone
        // keeps playing until CONNECTED pauses it.
        linearBeforeConnect.setVisibility(View.GONE);
        relativeVisitorDialog.setVisibility(View.GONE);
        linearControl.setVisibility(View.VISIBLE);
        startCall();
    }

    //主动按挂断电话
    public void onClickClosePhone(View view) {
        leftRoom();
    }

    public void onClickUnlock(View view) {
        // Acts only after a remote user has joined. It sends openDoor to every member whose id
        // contains "equipment_", plays the unlock sound in place of the current player, and hangs
        // up through leftRoom 15 s later.
        if (mIsRemoteJoin) {
            List<String> userList = new ArrayList<>();
            for (QNRTCUser qnrtcUser : mQNRTCEngine.getUserList()) {
                String userId = qnrtcUser.getUserId();
                if (userId.contains("equipment_")) {
                    userList.add(userId);
                }
            }
            mQNRTCEngine.sendMessage(userList, "openDoorMsg", "openDoor");
            playVoice(100);
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    leftRoom();
                }
            };
            handler.postDelayed(runnable, 15000);
        }
    }

    /**
     * Stops both timers, sends endCalling to the "equipment_" members, plays the hang-up sound and
     * finishes 1.5 s later. It can run more than once: from the hang-up button, videoTimer, a
     * remote departure or the delayed unlock. Each run sends the message again and posts another
     * finish.
     */
    private void leftRoom() {
        if (noPersonTimer != null) {
            noPersonTimer.cancel();
        }
        if (videoTimer != null) {
            videoTimer.cancel();
        }
        if (mQNRTCEngine != null) {
            List<String> userList = new ArrayList<>();
            for (QNRTCUser qnrtcUser : mQNRTCEngine.getUserList()) {
                String userId = qnrtcUser.getUserId();
                if (userId.contains("equipment_")) {
                    userList.add(userId);
                }
            }
            mQNRTCEngine.sendMessage(userList, "endCallingMsg", "endCalling");
            playVoice(200);
        }
        // finish is deferred 1.5 s, and the hang-up sound plays during that time.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                finish();
            }
        };
        handler.postDelayed(runnable, 1500);
    }


    /**
     * 100 plays the unlock sound and any other value plays the hang-up sound. The player it
     * replaces (the ringtone or an earlier sound) is released, and onDestroy releases the last one.
     * Exceptions are printed, not rethrown.
     */
    public void playVoice(int fuction) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // Example: playVoice(100) loads raw_open_door, while leftRoom's playVoice(200) falls
            // to the else branch and loads raw_close_phone.
            if (fuction == 100) {
                mediaPlayer = MediaPlayer.create(this, R.raw.raw_open_door);
            } else {
                mediaPlayer = MediaPlayer.create(this, R.raw.raw_close_phone);
            }
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends phone and loginId, either of which may be null, to MainContractImpl.timeoutReject. It
     * is used for the ring timeout, the refuse button and the tellVideoFinish event.
     */
    private void timeOutOrRefuse() {//超时拒绝或呼叫者挂断
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mPhone);
        map.put("loginId", mLoginID);
        new MainContractImpl().timeoutReject(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Destroying the engine and nulling the reference makes startCall a no-op after this
        // point.
        if (mQNRTCEngine != null) {
            mQNRTCEngine.destroy();
            mQNRTCEngine = null;
        }
        // Resets the flag to true, undoing the false that CONNECTED sets.
        DataUtils.NO_VISITOR_TO_USER = true;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Cancelling both timers here stops a pending onFinish from running timeOutOrRefuse or
        // leftRoom after destruction.
        if (noPersonTimer != null) {
            noPersonTimer.cancel();
        }
        if (videoTimer != null) {
            videoTimer.cancel();
        }
    }

    @TargetApi(19)
    private static int getSystemUiVisibility() {
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        return flags;
    }


    @Override
    public void onRoomStateChanged(QNRoomState qnRoomState) {
        // On CONNECTED this starts the on-screen chronometer and the 60 s cap, cancels the ring
        // timeout, publishes the audio track, shows the remote view and silences the ringtone. The
        // CONNECTING state is only logged, and all other states are ignored.
        if (qnRoomState.equals(QNRoomState.CONNECTED)) {
            timer.start();
            videoTimer.start();
            noPersonTimer.cancel();
            T.showShort(this, "链接成功");
            // Publishing waits for CONNECTED, so the local track goes into a room that has already
            // been joined.
            mQNRTCEngine.publishTracks(mLocalTrackList);
            DataUtils.NO_VISITOR_TO_USER = false;
            remoteSurfaceView.setVisibility(View.VISIBLE);
            timer.setVisibility(View.VISIBLE);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
        } else if (qnRoomState.equals(QNRoomState.CONNECTING)) {
            Log.i("Info", "CONNECTING====");
        }
    }


    @Override
    public void onRemoteUserJoined(String remoteUserId, String userData) {
        Log.i("Info", "remoteDoorName====" + userData);
        mIsRemoteJoin = true;
    }


    @Override
    public void onRemoteUserLeft(String remoteUserId) {
        Log.i("Info", "onRemoteUserLeft检测到对方退出房间=====" + remoteUserId);
        // Any remote user leaving ends the call, even if other members are still in the room.
        leftRoom();
        mIsRemoteJoin = false;
    }

    @Override
    public void onLocalPublished(List<QNTrackInfo> list) {
        Log.d("Info", "本地开始发布");
    }

    @Override
    public void onRemotePublished(String remoteUserId, List<QNTrackInfo> trackInfoList) {
        Log.i("Info", "onRemotePublished:remoteUserId = " + remoteUserId);
    }

    @Override
    public void onRemoteUnpublished(String remoteUserId, List<QNTrackInfo> trackInfoList) {

    }

    @Override
    public void onRemoteUserMuted(String remoteUserId, List<QNTrackInfo> trackInfoList) {

    }

    @Override
    public void onSubscribed(String remoteUserId, List<QNTrackInfo> trackInfoList) {
        // Only video tracks get a render window, so each subscribed remote video track is drawn
        // into remoteSurfaceView.
        for (QNTrackInfo trackInfo : trackInfoList) {
            if (trackInfo.getTrackKind().equals(QNTrackKind.VIDEO)) {
                mQNRTCEngine.setRenderWindow(trackInfo, remoteSurfaceView);
            }
        }
    }

    @Override
    public void onMessageReceived(QNCustomMessage qnCustomMessage) {
    }

    @Override
    public void onAudioRouteChanged(QNAudioDevice device) {
    }

    @Override
    public void onCreateMergeJobSuccess(String mergeJobId) {
    }

    @Override
    public void onKickedOut(String reason) {
    }

    @Override
    public void onError(int errorCode, String msg) {
        Log.i("Info", "失败error===" + msg);
    }

    @Override
    public void onStatisticsUpdated(QNStatisticsReport statisticsReport) {
    }


}
