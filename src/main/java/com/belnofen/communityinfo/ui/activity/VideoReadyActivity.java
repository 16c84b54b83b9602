/*
 * Shows a full-screen incoming video call above the lock screen and plays a looping ringtone until
 * the user answers, the user refuses, a finish event arrives or 30 seconds pass. The room token,
 * phone and login id come from the launching intent's extras, and the answer path passes them on
 * to VideoForVisitorActivity. Every exit goes through finish. onDestroy then uses isConnectToVideo
 * to decide whether to call timeoutReject on MainContractImpl. After that it stops the ringtone,
 * puts back the saved music volume and cancels the timer.
 */
package com.belnofen.communityinfo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.model.main.MainContractImpl;
import com.belnofen.communityinfo.utils.data.EventBusMsgUtils;
import com.belnofen.communityinfo.utils.show.T;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoReadyActivity extends Activity implements View.OnClickListener {
    private ImageView imgRefuse;
    private ImageView imgConnect;
    /**
     * Stays empty when the intent has no extras, and then the answer button does nothing because
     * onClick requires a non-empty token.
     */
    private String roomToken = "";
    private MediaPlayer mediaPlayer;
    private String mPhone = "",mLoginID="";
    /**
     * Set only when the call is handed to VideoForVisitorActivity, so that onDestroy skips the
     * reject report.
     */
    private boolean isConnectToVideo = false;
    private int musicVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this ringing screen appear on top of the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.setContentView(R.layout.video_ready_layout);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imgRefuse = findViewById(R.id.img_video_refuse);
        imgConnect = findViewById(R.id.img_video_connect);

        imgRefuse.setOnClickListener(this);
        imgConnect.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so registUserEvent only receives messages
        // while this screen is alive.
        EventBus.getDefault().register(this);
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The music stream is set to level 5 so the looping ringtone can be heard; onDestroy sets
        // back the level it had.
        musicVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            // Bundle.getString gives null for a missing key, and TextUtils.isEmpty treats null the
            // same as an empty string.
            roomToken = extras.getString("roomToken");
            mPhone = extras.getString("phone");
            mLoginID = extras.getString("loginId");
        }
        // The ringtone loops until onDestroy stops and releases it.
        mediaPlayer = MediaPlayer.create(VideoReadyActivity.this, R.raw.raw_conming_phone);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        // Starts the 30-second limit described at cdTimer.
        cdTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Refusing, timing out and a finish event all arrive here with the flag still false, so
        // each of them sends the same timeoutReject request.
        if (!isConnectToVideo) {
            timeOutOrRefuse();
        }
        // Playback is paused and rewound only while the ringtone is still playing; release below
        // runs either way and frees the player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
        if (cdTimer != null) {
            cdTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registUserEvent(String msg) {
        // A finish message closes this screen, and onDestroy reports the reject. A device hang-up
        // only shows a message.
        if (msg.equals(EventBusMsgUtils.tellVideoFinish)) {
            //被取消或设备端挂断
            finish();
        } else if (msg.equals(EventBusMsgUtils.deveiveHangUpVideo)) {
            T.showShort(VideoReadyActivity.this, "设备端挂断了");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_video_connect:
                if (!TextUtils.isEmpty(roomToken)) {
                    Intent intent = new Intent(VideoReadyActivity.this, VideoForVisitorActivity.class);
                    intent.putExtra("roomToken", roomToken);
                    intent.putExtra("phone", mPhone);
                    intent.putExtra("loginId", mLoginID);
                    startActivity(intent);
                    isConnectToVideo = true;
                    // The flag is set before finish so the onDestroy that follows does not report
                    // a reject for an answered call.
                    finish();
                }
                break;
            case R.id.img_video_refuse:
                finish();
                break;
        }
    }

    /**
     * Builds the request map from the phone and login id copied from the intent, either of which
     * may be empty or null when extras were missing.
     */
    private void timeOutOrRefuse() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mPhone);
        map.put("loginId",mLoginID);
        MainContractImpl appTool = new MainContractImpl();
        appTool.timeoutReject(map);
    }

    /**
     * Built as a field initializer, so it already exists when onCreate starts it. Its total is
     * 30000 ms with 1000 ms ticks, but onTick is empty, so only the end matters: after 30 seconds
     * without an answer the screen finishes and onDestroy reports the reject.
     */
    private CountDownTimer cdTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            finish();
        }
    };
}
