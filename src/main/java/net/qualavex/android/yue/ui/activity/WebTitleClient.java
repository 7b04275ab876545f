/*
 * Chrome client that passes each title the WebView reports straight to WebPagerActivity.setTitle
 * as it arrives.
 */
package net.qualavex.android.yue.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleClient extends WebChromeClient {

	final WebPagerActivity activity;

	WebTitleClient(WebPagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.setTitle(title);
	}
}
