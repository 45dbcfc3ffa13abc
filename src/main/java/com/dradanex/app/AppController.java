package com.dradanex.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue and image loader that every screen shares,
 * and the address of the news feed server.
 */
public class AppController extends Application {

	/** System property that points the app at another server, e.g. one on this machine. */
	public static final String SERVER_PROPERTY = "newsfeed.server";
	/**
	 * Callers append a call name straight after this, as in "getNewsFeed", so it must end in a
	 * slash.
	 */
	private static final String DEFAULT_SERVER = "http://app.example/api/index.php/news_feed_ci/";

	private static AppController mInstance;
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance gives null until this runs.
		mInstance = this;
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	/** Base address of the server's news_feed_ci calls, ending in a slash. */
	public static String getServerUrl() {
		// Read on each call, so a property set later only affects URLs built afterwards.
		return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			// Built on first use from the application context, so the queue holds no activity.
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(getRequestQueue(), new BitmapCache());
		}
		return mImageLoader;
	}

	/** In-memory bitmap cache sized in bytes. */
	static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
		BitmapCache() {
			// The limit is in bytes because sizeOf counts bytes: 8 * 1024 * 1024 = 8,388,608, so
			// about 27 bitmaps of 320 x 240 ARGB_8888 (307,200 bytes each) fit.
			super(8 * 1024 * 1024);
		}

		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}
	}
}
