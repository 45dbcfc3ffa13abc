package com.dradanex.lokeshyuvasena;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A VolleyImageView for full-screen use: the whole image fits the view, keeping its proportions.
 */
public class VolleyFullImageView extends VolleyImageView {

	public VolleyFullImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		// Lets the view shrink to the image's proportions instead of keeping its layout size.
		setAdjustViewBounds(true);
	}
}
