package com.dradanex.progresshud;

import android.app.Dialog;
import android.content.Context;

/**
 * A small spinner dialog shown while the app waits for the server; Helper sets its layout and
 * window attributes.
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context, int theme) {
		// The theme is a style resource id passed on to Dialog.
		super(context, theme);
	}
}
