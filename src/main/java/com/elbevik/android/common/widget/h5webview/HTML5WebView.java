/*
 * Hosts web pages in an Activity with JavaScript, storage, zoom and geolocation turned on, and
 * plays HTML5 full-screen video by adding the page's custom view to this view's parent.
 * Construction runs init, which installs an inner WebChromeClient and a WebViewClient and chooses
 * the cache mode from network state at that moment. The chrome client shares mCustomView with the
 * back-key and hideCustomView paths, so the page is not stepped back while video is full screen.
 * It also drives an optional load listener and the Activity's title and window progress bar.
 */
package com.elbevik.android.common.widget.h5webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.framework.R;

import java.io.File;

public class HTML5WebView extends WebView {
	final String LOG_TAG = "HTML5WebView";

	/**
	 * Kept so hideCustomView can run the same teardown that the page triggers.
	 */
	private MyWebChromeClient mWebChromeClient;
	/**
	 * Non-null exactly while a full-screen custom view is attached; inCustomView and onKeyDown
	 * read it.
	 */
	private View mCustomView;
	private WebChromeClient.CustomViewCallback mCustomViewCallback;
	private Context mContext;
	static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	/**
	 * When false, the back key is left to default handling instead of stepping back through page
	 * history.
	 */
	private boolean isGoBack = true;
	private OnHTML5WebViewLoadListener mLoadListener;
	/**
	 * Set on the first progress report and never cleared here, so onStartLoad fires only on that
	 * first report.
	 */
	private boolean isShowLoading;

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		mContext = context;
		// The context must be an Activity: the chrome client later casts it to set the title, the
		// window progress and dialogs.
		Activity activity = (Activity) mContext;

		mWebChromeClient = new MyWebChromeClient();
		this.setWebChromeClient(mWebChromeClient);
		// Configure the webview
		this.setWebViewClient(new MyWebViewClient());
		WebSettings s = this.getSettings();
		s.setBuiltInZoomControls(false);
		s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		s.setSavePassword(true);
		s.setSaveFormData(true);
		s.setJavaScriptEnabled(true);
		s.setSupportZoom(true);
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);
		// enable navigator.geolocation
		s.setGeolocationEnabled(true);
		String pkg = context.getPackageName();
		// Storage paths are built from the package name under the app's private data directory;
		// clearCache empties the same webview folder.
		s.setGeolocationDatabasePath("/data/data/" + pkg + "/databases/");

		// enable Web Storage: localStorage, sessionStorage
		s.setDomStorageEnabled(true);
		s.setAppCachePath("/data/data/" + pkg + "/webview/");
		s.setDatabasePath("/data/data/" + pkg + "/webview/");
		// Chosen once at construction: when offline, cached pages are used even if stale, and the
		// network is tried only on a cache miss.
		if (EnvironmentUtil.isNetworkConnected(mContext)) {
			s.setCacheMode(WebSettings.LOAD_DEFAULT); // cache
		} else {
			s.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
	}

	public HTML5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HTML5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public HTML5WebView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Handles full-screen video, the page title, load progress and location prompts on behalf of
	 * the enclosing view.
	 */
	private class MyWebChromeClient extends WebChromeClient {
		private Bitmap mDefaultVideoPoster;
		private View mVideoProgressView;

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// The page is hidden first, so the custom view added below covers the parent alone.
			HTML5WebView.this.setVisibility(View.GONE);
			// if a view already exists then immediately terminate the new one
			if (mCustomView != null) {
				// A second request is refused by telling its own callback it is already hidden;
				// the view in place stays.
				callback.onCustomViewHidden();
				return;
			}
			mCustomView = view;
			mCustomViewCallback = callback;
			ViewGroup parent = (ViewGroup) HTML5WebView.this.getParent();
			if (parent != null)
				parent.addView(mCustomView, COVER_SCREEN_PARAMS);
			super.onShowCustomView(view, callback);
		}

		@Override
		public void onHideCustomView() {
			// A hide with no custom view showing does nothing.
			if (mCustomView != null) {
				mCustomView.setVisibility(View.GONE);
				ViewGroup parent = (ViewGroup) HTML5WebView.this.getParent();
				if (parent != null)
					parent.removeView(mCustomView);
				mCustomView = null;
				// The custom view is detached and the field cleared before the callback and the
				// page is shown again, so inCustomView is false from here on.
				mCustomViewCallback.onCustomViewHidden();
				HTML5WebView.this.setVisibility(View.VISIBLE);
				super.onHideCustomView();
			}
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			// Decoded once on first request and reused afterwards.
			if (mDefaultVideoPoster == null) {
				mDefaultVideoPoster = BitmapFactory
						.decodeResource(getResources(),
								R.drawable.default_video_poster);
			}
			return mDefaultVideoPoster;
		}

		@Override
		public View getVideoLoadingProgressView() {
			// Inflated once without a parent and reused for every video.
			if (mVideoProgressView == null) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				mVideoProgressView = inflater
						.inflate(R.layout.h5webview_video_loading_progress, null);
			}
			return mVideoProgressView;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			((Activity) mContext).setTitle(title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress below 100 is passed on as loading; 100 is reported as loaded, and that can
			// happen more than once.
			if (mLoadListener != null) {
				if (!isShowLoading) {
					mLoadListener.onStartLoad();
					isShowLoading = true;
				}
				if (newProgress < 100) {
					mLoadListener.onLoading(newProgress);
				} else {
					mLoadListener.onLoaded();
				}
			}

			((Activity) mContext).getWindow().setFeatureInt(
					Window.FEATURE_PROGRESS, newProgress * 100);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			// Asks the user with the origin as the title. OK grants access, while Cancel or
			// dismissing the dialog denies it. Retain is false in each case, so the choice is not
			// remembered and the page is asked about again next time.
			new AlertDialog.Builder(mContext)
					.setTitle(origin)
					.setMessage("请求获取您的位置信息")
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									callback.invoke(origin, true, false);
								}
							})
					.setNegativeButton(android.R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									callback.invoke(origin, false, false);
								}
							})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							callback.invoke(origin, false, false);
						}
					})
					.show();
		}

	}

	public boolean inCustomView() {
		return (mCustomView != null);
	}

	public void hideCustomView() {
		mWebChromeClient.onHideCustomView();
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets this view load each link itself instead of passing it to
			// another app.
			return false;
		}

	}

	public void setGoBack(boolean isGoBack) {
		this.isGoBack = isGoBack;
	}

	/**
	 * Deletes the files directly inside the webview storage folder, then the two WebView database
	 * files. Errors are printed or ignored, so a partial clear goes unreported.
	 */
	public void clearCache() {
		try {
			File fileDir = new File("/data/data/" + mContext.getPackageName()
					+ "/webview/");
			if (fileDir != null && fileDir.exists() && fileDir.isDirectory()) {
				File[] list = fileDir.listFiles();
				for (File f : list) {
					f.delete();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			mContext.deleteDatabase("webview.db");
			mContext.deleteDatabase("webviewCache.db");
		} catch (Exception ex) {
		}
	}

	/*
	 * 监听返回键
	 * 
	 * @see android.webkit.WebView#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键时，如果不在全屏模式且可以后退，则网页后退
		if ((keyCode == KeyEvent.KEYCODE_BACK) && isGoBack) {
			// Full-screen video blocks history navigation; the key then goes to WebView's own
			// handling.
			if (mCustomView == null && canGoBack()) {
				goBack();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	public void setmLoadListener(OnHTML5WebViewLoadListener mLoadListener) {
		this.mLoadListener = mLoadListener;
	}
	
}
