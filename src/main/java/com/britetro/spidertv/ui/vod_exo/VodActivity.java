/*
 * Sets up the player screen in one pass. The title and link come from the starting intent, a
 * MediaController adds play, pause and seek controls, and playback starts at once.
 */
package com.britetro.spidertv.ui.vod_exo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.britetro.spidertv.R;

/**
 * Plays the "stream_link" extra in the framework's VideoView, titled with the "stream_name" extra.
 */
public class VodActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        ((TextView) findViewById(R.id.stream_title)).setText(getIntent().getStringExtra("stream_name"));
        VideoView videoView = findViewById(R.id.video_view);
        // The controller attaches to this VideoView, which shows it when the video is touched.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("stream_link")));
        videoView.start();
    }
}
