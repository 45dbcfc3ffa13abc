/*
 * Reads the image address from the intent and has the full-screen image view load it through the
 * app-wide Volley ImageLoader.
 */
package com.dradanex.lokeshyuvasena;

import android.app.Activity;
import android.os.Bundle;

import com.dradanex.app.AppController;

/**
 * Shows one post image full screen; expects the "ImagePath" extra.
 */
public class FullScreenViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_image);

		VolleyFullImageView fullImageView = (VolleyFullImageView) findViewById(R.id.imgFullscreen);
		// The ImageLoader, and the bitmap cache behind it, is the one instance the feed rows also
		// use.
		fullImageView.setImageUrl(getIntent().getStringExtra("ImagePath"),
				AppController.getInstance().getImageLoader());
	}
}
