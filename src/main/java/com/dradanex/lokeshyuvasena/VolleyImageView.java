package com.dradanex.lokeshyuvasena;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * An ImageView that loads its picture from a URL through a Volley ImageLoader and tells an
 * observer whether the load succeeded.
 */
public class VolleyImageView extends ImageView {

	public interface ResponseObserver {
		void onError();

		void onSuccess();
	}

	private ResponseObserver mObserver;
	private ImageLoader.ImageContainer mImageContainer;

	public VolleyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setResponseObserver(ResponseObserver observer) {
		mObserver = observer;
	}

	/** Starts loading url; a recycled view drops the request it made for its earlier row. */
	public void setImageUrl(String url, ImageLoader imageLoader) {
		if (mImageContainer != null) {
			// This stops the earlier row's response from setting its bitmap here after the view is
			// recycled.
			mImageContainer.cancelRequest();
		}
		// Clears the old picture so it is not shown while the new one loads.
		setImageBitmap(null);
		mImageContainer = imageLoader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				// The first call can come immediately with a null bitmap on a cache miss; only a
				// real bitmap counts as success.
				if (response.getBitmap() != null) {
					setImageBitmap(response.getBitmap());
					if (mObserver != null) {
						mObserver.onSuccess();
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// The observer is optional; with none set, errors pass silently.
				if (mObserver != null) {
					mObserver.onError();
				}
			}
		});
	}
}
