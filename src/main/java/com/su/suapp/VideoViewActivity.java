/*
 * Shows a VideoView from the view_video layout and starts playback of whatever URI the urlpath
 * string parses to as soon as the activity is created.
 */
package com.su.suapp;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class VideoViewActivity extends Activity {
	  VideoView vid ;
	  
	  @Override
	    public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.view_video);
	      vid = (VideoView)findViewById(R.id.videoView);
	      String urlpath = "";
	      vid.setVideoURI(Uri.parse(urlpath));
	      vid.start();
	    }
}
