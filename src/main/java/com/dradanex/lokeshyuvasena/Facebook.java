package com.dradanex.lokeshyuvasena;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the site's page in a WebView.
 */
public class Facebook extends Activity {

	/**
	 * FacebookFragment loads this same address, so the activity and the pager page match.
	 */
	static final String URL = "https://www.facebook.com/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook);
		WebView webView = (WebView) findViewById(R.id.webView1);
		// Links the page follows stay inside the view.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(URL);
	}
}
