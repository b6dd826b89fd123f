/*
 * Callbacks through which HTML5WebView reports page load progress.
 */
package com.elbevik.android.common.widget.h5webview;

public interface OnHTML5WebViewLoadListener {
	public void onStartLoad();

	public void onLoading(int progress);

	public void onLoaded();
}
