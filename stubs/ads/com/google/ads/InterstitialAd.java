/* Stand-in for the old Google ads SDK (com.google.ads): an ad service is not rebuilt here. It serves no ad. */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** No ad is ever served: the listener is told there is no fill. */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	/**
	 * Always false here, unlike the SDK once an ad has loaded.
	 */
	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
