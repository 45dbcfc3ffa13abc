/* Stand-in for the old Google ads SDK (com.google.ads): an ad service is not rebuilt here. It serves no ad. */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner slot that stays empty: a load finds no fill. */
public class AdView extends View implements Ad {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The SDK's loadAd requests a banner; this stub does nothing.
	 */
	public void loadAd(AdRequest request) {
	}
}
