/*
 * Fills the screen with a VideoView that has media controls, plays the path from the videoPath
 * extra and takes its title from the title extra.
 */
package com.example.moduleanall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 视频页面：播放 videoPath，标题为 title
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videoPath"));
        // start can be called right away, because VideoView begins playback once the source is
        // prepared.
        videoView.start();
    }
}
