/*
 * Page 6 of the main pager shows the same site as the Facebook activity inside a WebView, reusing
 * that activity's layout and its URL constant so both always load one address.
 */
package com.dradanex.lokeshyuvasena;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FacebookFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.facebook, container, false);
		WebView webView = (WebView) rootView.findViewById(R.id.webView1);
		// With no WebViewClient set, a link the page follows would be handed to another app; the
		// default client keeps it loading in this view.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(Facebook.URL);
		return rootView;
	}
}
