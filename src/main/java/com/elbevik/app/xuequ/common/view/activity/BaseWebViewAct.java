/*
 * An abstract Activity that hosts a BridgeWebView built at runtime under a header bar, reads the
 * page title, URL and display flags from Intent extras, and loads that URL. initView creates the
 * WebView and looks up the header views, installs an H5BridgeWebviewClient built from the
 * subclass's bridge hooks, then loads the page; initEvent attaches the back button and a
 * WebChromeClient that drive the progress bar and title. Links to a.app.qq.com that carry pkgname
 * are never shown in the WebView: they open the installed app or go to EnvironmentUtil.openUrlInBrowser. Back
 * navigation steps through the WebView history before the Activity finishes.
 */
package com.elbevik.app.xuequ.common.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elbevik.app.library.support.R;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StatusBarUtils;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.h5webview.H5BridgeWebviewClient;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;

/**
 * 基于JSbridge Webview基类
 */
public abstract class BaseWebViewAct extends BaseAppActivity {

	/**
	 * Intent extra keys read in initView; the two boolean extras default to false.
	 */
	public static final String WEB_TITLE = "extra.webTitle";
	public static final String WEB_URL = "extra.webUrl";
	public static final String WEB_PROGRESS = "extra.progress";
	public static final String WEB_ISRIGHT = "extra.isright";

	/**
	 * WebView 加载进度条
	 */
	private ProgressBar pgWebView;

	public String title;
	public String url;
	public BridgeWebView webView;

	/**
	 * Set from WEB_PROGRESS; when false the progress bar is never shown or updated.
	 */
	public boolean showPgWebView;
	public boolean showRight;
	/**
	 * Changed only through setShowTitle and read only in onPageFinished.
	 */
	public boolean showTitle;

	// 头部控件
	public View layoutHead;
	public ImageButton headBack;
	public TextView headTitle;
	public ImageButton headRight;
	public Button btnRight;


    @Override
    public void processLogic() {

    }

	@Override
	public void initView(Bundle savedInstanceState) {
		// Order matters: addVebview must run before UIHelper.initWebViewSettings and setWebViewClient, since webView
		// is null until then, and initTopView must run before headTitle and btnRight are used
		// below.
		super.initView(savedInstanceState);
		StatusBarUtils.setTranslucentStatus(this);
		StatusBarUtils.setStatusBarDarkText(this);

		pgWebView = (ProgressBar) findViewById(R.id.progressBar1);
		addVebview();
		initTopView();
		// webview 配置
		UIHelper.initWebViewSettings(webView);

		// The three bridge arrays are built once, here, so subclass hooks must already return
		// their final values when initView runs.
		webView.setWebViewClient(new H5BridgeWebviewClient(webView,
				jsCallAndFun(), androidCallJSFun(), androidCallJSFunType()) {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (showTitle) {
					String title = view.getTitle();// 通过title来设置界面标题
					if (!TextUtils.isEmpty(title)) {
						headTitle.setText(title);
					}
				}
			}

			@Override
			public void onPageLoaded(WebView view, String url) {
				BaseWebViewAct.this.onPageLoaded(view, url);
			}

			// A Tencent market link is always consumed here, so the subclass hook and the default
			// client never see it.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isTecentApkUrl(url)) {
					String pkgName = null;
					// For "...?a=1&pkgname=com.x.y", splitting on "&" gives "pkgname=com.x.y", and
					// the substring after the 8 characters of "pkgname=" is "com.x.y"; if several
					// parts match, the last one wins.
					String[] urls = url.split("&");
					for (String str : urls) {
						if (str.contains("pkgname=")) {
							pkgName = str.substring(
									str.indexOf("pkgname=") + 8, str.length());
						}
					}

					if (!TextUtils.isEmpty(pkgName)) {
						// 判断是否有安装应用
						if (EnvironmentUtil.isAppInstalled(mAppContext, pkgName)) {
							// 打开应用
							EnvironmentUtil.launchApp(mAppContext, pkgName);
							// The Activity closes after the installed app is opened.
							finish();
							return true;
						} else {
							// 跳转到应用市场
							EnvironmentUtil.openUrlInBrowser(mAppContext, url);
						}
						return true;
					} else {
						// 跳转到应用市场（腾讯）
						EnvironmentUtil.openUrlInBrowser(mAppContext, url);
						return true;
					}
				}
				// Other URLs go to the overridable hook first, then to the default bridge
				// handling.
				if (BaseWebViewAct.this.shouldOverrideUrlLoading(view, url)) {
					return true;
				}

				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		// Extras are read only after the client is installed; a missing title leaves the header
		// text null.
		title = getIntent().getStringExtra(WEB_TITLE);
		url = getIntent().getStringExtra(WEB_URL);
		showPgWebView = getIntent().getBooleanExtra(WEB_PROGRESS, false);
		showRight = getIntent().getBooleanExtra(WEB_ISRIGHT, false);
		if (showRight) {
			btnRight.setVisibility(View.VISIBLE);
		} else {
			btnRight.setVisibility(View.GONE);
		}

		headTitle.setText(title);

		load();
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	@Override
	public void initEvent() {
		headBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				if (showPgWebView) {
					// At 100 the bar is hidden; any lower value shows it again and updates it.
					if (progress == 100) {
						pgWebView.setVisibility(View.GONE);
					} else {
						if (pgWebView.getVisibility() == View.GONE) {
							pgWebView.setVisibility(View.VISIBLE);
						}
						pgWebView.setProgress(progress);
					}
				}
			}

			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Unlike onPageFinished, this sets the header title whether or not showTitle is
				// set.
				headTitle.setText(title);
			}

		});
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		// The WebView is torn down before the superclass's onDestroy.
		destoryWebView();
		super.onDestroy();
	}

	/**
	 * 销毁webview
	 */
	private void destoryWebView() {
		if (webView != null) {
			UIHelper.releaseAllWebViewCallback();
			webView.removeAllViews();
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.setTag(null);
			webView.clearHistory();
			webView.clearFormData();
			webView.clearCache(true);
			webView.destroy();
			// Nulling the field lets onPause, onResume and a second call skip the WebView.
			webView = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}

	private void addVebview() {
		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.webview_container);
		// 动态添加WebView
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		webView = new BridgeWebView(this);
		webView.setLayoutParams(params);
		layout1.addView(webView);
	}

	public void initTopView() {
		layoutHead = findViewById(R.id.layout_head);
		headBack = (ImageButton) findViewById(R.id.ib_head_back);
		headTitle = (TextView) findViewById(R.id.tv_head_center_title);
		headRight = (ImageButton) findViewById(R.id.ib_head_right);
		btnRight = (Button) findViewById(R.id.btn_head_right);
	}

	/**
	 * A Tencent market start URL is handed to EnvironmentUtil.openUrlInBrowser and the Activity finishes without
	 * loading anything.
	 */
	private void load() {
		if (isTecentApkUrl(url)) {
			// 跳转到(腾讯)应用市场
			EnvironmentUtil.openUrlInBrowser(mAppContext, url);
			finish();
		} else {
			webView.loadUrl(url);
		}
	}

	/**
	 * js调用android方法
	 * 
	 * @return
	 */
	public String[] jsCallAndFun() {
		// A pipe-separated string such as "a|b" becomes {"a","b"}; an empty string gives null.
		StringBuilder str = new StringBuilder();
		str.append(arg1Append());
		if (!TextUtils.isEmpty(str.toString()))
			return str.toString().split("\\|");
		else {
			return null;
		}
	}

	/**
	 * 调用js方法
	 * 
	 * @return String
	 */
	public String[] androidCallJSFun() {
		StringBuilder str = new StringBuilder();
		str.append(arg2Append());
		if (!TextUtils.isEmpty(str.toString()))
			return str.toString().split("\\|");
		else {
			return null;
		}
	}

	/**
	 * 调用js方法的参数类型
	 * 
	 * @return int[]
	 */
	public int[] androidCallJSFunType() {
		// Returns a copy of the subclass's type array, so the client holds a separate array.
		int[] typeList = arg3Append();
		int[] intArray = new int[typeList.length];
		System.arraycopy(typeList, 0, intArray, 0, typeList.length);
		return intArray;
	}

	/**
	 * 是否为腾讯应用市场的下载链接
	 */
	public boolean isTecentApkUrl(String url) {
		// True only when the URL is non-empty and contains both "a.app.qq.com" and "pkgname=".
		return !TextUtils.isEmpty(url) && url.contains("a.app.qq.com")
				&& url.contains("pkgname=");
	}

	/**
	 * Default hooks return empty values, so jsCallAndFun and androidCallJSFun give null and the
	 * type array is empty.
	 */
	public String arg1Append() {
		return "";
	}

	// 调用js的方法需要传递的参数以 | 分割
	public String arg2Append() {
		return "";
	}

	public int[] arg3Append() {
		return new int[] {};
	}

	/**
	 * Called by the WebView client's onPageLoaded callback with the same view and URL.
	 */
	public abstract void onPageLoaded(WebView view, String url);

	@Override
	public int getLayoutResId() {
		return R.layout.act_webview;
	}

}
