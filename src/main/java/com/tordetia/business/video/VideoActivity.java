/*
 * Video player screen. startPlay packs a title, a video address and an optional follow-up link
 * into the intent, and onCreate plays the video with standard media controls. When playback
 * completes, the link, if any, is handed to SchemeUrlManager and the screen then closes.
 */
package com.tordetia.business.video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.tordetia.service.R;
import com.lab.app.BaseActivity;
import com.lab.schemeurl.SchemeUrlManager;

/**
 * 播放首页卡片的视频, 播完后打开卡片本身的链接
 */
public class VideoActivity extends BaseActivity {

    private static final String TITLE_KEY = "title";
    private static final String VIDEO_KEY = "video";
    private static final String URI_KEY = "uri";

    /**
     * The extras are read back under the same keys in onCreate; uri may be null or empty to skip
     * the follow-up link.
     */
    public static void startPlay(Context context, String title, String videoUrl, String uri) {
        Intent intent = new Intent(context, VideoActivity.class)
                .putExtra(TITLE_KEY, title)
                .putExtra(VIDEO_KEY, videoUrl)
                .putExtra(URI_KEY, uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setTitle(getIntent().getStringExtra(TITLE_KEY));
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // Runs only when playback reaches the end, so leaving the screen earlier does not open the
        // link.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                String uri = getIntent().getStringExtra(URI_KEY);
                // An empty or absent link means the screen just closes.
                if (!TextUtils.isEmpty(uri)) {
                    SchemeUrlManager.getInstance().handleUri(VideoActivity.this, Uri.parse(uri));
                }
                // Called whether or not a link was opened, so the player never stays open after
                // completion.
                finish();
            }
        });
        // The video address is parsed exactly as passed, and playback is requested right after the
        // source is set.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(VIDEO_KEY)));
        videoView.start();
    }
}
