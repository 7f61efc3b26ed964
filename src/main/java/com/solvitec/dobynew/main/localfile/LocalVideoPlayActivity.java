/*
 * Plays one video with the system MediaController. Playback starts only after the player is
 * prepared, and at that point the duration label is filled in. The screen closes right away if no
 * path was given, and playback stops when the screen is destroyed.
 */
package com.solvitec.dobynew.main.localfile;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.solvitec.dobynew.R;
import com.superlog.SLog;

/**
 * Plays a recorded video of the album (extra "paths", a file:// uri).
 */
public class LocalVideoPlayActivity extends Activity {
    private VideoView mVideoView;
    private TextView mTvDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video_play);
        mVideoView = findViewById(R.id.video_view);
        mTvDuration = findViewById(R.id.tv_video_duration);
        Button btnReturn = findViewById(R.id.btn_video_play_return);
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getVideoPath();
        SLog.e("play local video " + path);
        // With no "paths" extra there is nothing to play, and return skips the player set-up.
        if (path == null) {
            finish();
            return;
        }
        mVideoView.setMediaController(new MediaController(this));
        // Set before setVideoURI so the prepared event is not missed.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // getDuration() is in milliseconds and is formatted by FormatTimeUtil.
                mTvDuration.setText(FormatTimeUtil.formatLongToTimeStr(mp.getDuration()));
                mVideoView.start();
            }
        });
        // Setting the URI starts preparing the player, which leads to onPrepared above.
        mVideoView.setVideoURI(Uri.parse(path));
    }

    /** The video to play: the "paths" extra. */
    protected String getVideoPath() {
        // Protected so a subclass can supply the path another way.
        return getIntent().getStringExtra("paths");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the player when the screen goes away.
        mVideoView.stopPlayback();
    }
}
