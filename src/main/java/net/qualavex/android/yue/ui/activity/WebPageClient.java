/*
 * WebViewClient for WebPagerActivity that keeps link navigation in the same WebView and, once a
 * page has finished loading, copies the page title into the activity's title.
 */
package net.qualavex.android.yue.ui.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {

	final WebPagerActivity activity;

	WebPageClient(WebPagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView itself handle the URL instead of handing it to another
		// app.
		view.loadUrl(url);
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.setTitle(view.getTitle());
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
}
