// Stand-in for flipkart youtubeview's YouTubeActivity (not served here): a plain screen that names the
// video it was asked to play, read from the "videoId" extra the callers put.
package com.flipkart.youtubeview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoId = getIntent().getStringExtra("videoId");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("YouTube video " + videoId + "\nhttps://www.youtube.com/watch?v=" + videoId);
        setContentView(text);
    }
}
