/*
 * Hosts a web page inside the common web view screen and lets the page drive the native UI through
 * two channels. Named bridge handlers, registered in initEvent, update the header title and
 * buttons, start sharing, log analytics events, mark the account as VIP and open a landscape
 * player page. The "nativeJS" object added in initView receives button updates from page script
 * and forwards them to the UI thread through a Handler. The left and right button state written by
 * these channels is read later by goBack, onRightButtonClick and onDestroy.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.H5Share;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.ddqzk.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public class GarbageClassificationH5Act extends CommonWebViewAct {

	@Autowired
	public FrameService frameService;

	/**
	 * Object exposed to page script as "nativeJS"; its annotated methods run on a WebView
	 * background thread, so they only post messages.
	 */
	public class JSInterface {
		public static final int MSG_LEFT_BTN = 1;
		public static final int MSG_RIGHT_BTN = 2;
		public Handler handler;

		public JSInterface(Activity act) {
			// The Handler binds to the looper of the constructing thread; initView creates it, so
			// messages are handled where header views can be touched.
			handler = new H5Handler(act, this);
		}

		// Applies navigation button updates requested from JS on the UI thread.
		public class H5Handler extends Handler {
			/**
			 * A weak reference, so queued messages do not keep a finished activity alive.
			 */
			public WeakReference<Activity> activityRef;

			public H5Handler(Activity activity, JSInterface jsInterface) {
				this.activityRef = new WeakReference<>(activity);
			}

			@Override
			public void handleMessage(Message msg) {
				Activity activity = activityRef.get();
				// Drops updates that arrive after the activity is gone or closing.
				if (activity == null || activity.isFinishing()) {
					return;
				}

				switch (msg.what) {
					case MSG_LEFT_BTN:
						// The object is the two-element array built in updateAndroidNavLeftBtn, as
						// tag then function name.
						String[] paramLeft = (String[]) msg.obj;
						leftBtnTag = paramLeft[0];
						leftBtnFuc = paramLeft[1];
						break;
					case MSG_RIGHT_BTN:
						String paramRight = (String) msg.obj;
						rightBtnTitle = paramRight;
						// An empty title hides the right button; any other title shows it with
						// that text.
						headRight.setVisibility(TextUtils.isEmpty(rightBtnTitle) ? View.GONE : View.VISIBLE);
						headRight.setText(TextUtils.isEmpty(rightBtnTitle) ? "" : rightBtnTitle);
						break;
					default:
						break;

				}
			}
		}

		@JavascriptInterface
		public void updateAndroidNavLeftBtn(String tag, String fuc) {
			Message msg = handler.obtainMessage();
			msg.what = MSG_LEFT_BTN;
			msg.obj = new String[]{tag, fuc};
			handler.sendMessage(msg);
		}

		@JavascriptInterface
		public void updateAndroidNavRightBtn(String fuc) {
			Message msg = handler.obtainMessage();
			msg.what = MSG_RIGHT_BTN;
			msg.obj = fuc;
			handler.sendMessage(msg);
		}
	}

	/**
	 * The share request is kept in fields until the storage permission result arrives, and
	 * onPermissionsGranted then passes both to goShare.
	 */
	public final void registerActivityShareHandler() {
		webView.registerHandler("getActivityShare", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					callBackFunction = function;
					activityShare = JSON.parseObject(data, H5Share.class);
					requestStoragePermission();
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerPlayViewHandler() {
		webView.registerHandler("jumpWebPlayViewController", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					JSONObject json = JSON.parseObject(data);
					String h5Url = json.getString("url");
					// frameService stays null if router injection did not supply it, in which case
					// the request is ignored.
					if (frameService != null) {
						frameService.startCommonLandScapeH5Act(GarbageClassificationH5Act.this, h5Url,false,false);
					}
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public void requestStoragePermission() {
		String rationalStr = getString(R.string.permission_app_storage);
		performCodeWithPermission(rationalStr, CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
	}

	public final void registerUmengHandler() {
		webView.registerHandler("umengBuriedPoint", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					JSONObject json = JSON.parseObject(data);
					String event = json.getString("event");
					String label = json.getString("label");
					// With no label, the event is logged by name only.
					if (TextUtils.isEmpty(label)) {
						MobclickAgent.onEvent(GarbageClassificationH5Act.this, event);
					} else {
						MobclickAgent.onEvent(GarbageClassificationH5Act.this, event, label);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public final void registerNavInfoHandler() {
		webView.registerHandler("updateNavInfo", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					// The page is acknowledged before the data is parsed, so it gets a reply even
					// if parsing fails.
					callBackJS(function, true, "updateNavInfo");
					JSONObject json = JSON.parseObject(data);
					String title = json.getString("title");
					headTitle.setText(title);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerNavLeftBtnHandler() {
		webView.registerHandler("updateNavLeftBtn", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					JSONObject json = JSON.parseObject(data);
					leftBtnTag = json.getString("tag");
					leftBtnFuc = json.getString("fuc");
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerNavRightBtnHandler() {
		webView.registerHandler("updateNavRightBtn", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					JSONObject json = JSON.parseObject(data);
					rightBtnTitle = json.getString("title");
					// If "tag" is not an integer, this throws after the title is already stored,
					// so the header is left unchanged.
					rightBtnTag = json.getInteger("tag");
					rightBtnFuc = json.getString("fuc");
					headRight.setVisibility(TextUtils.isEmpty(rightBtnTitle) ? View.GONE : View.VISIBLE);
					headRight.setText(TextUtils.isEmpty(rightBtnTitle) ? "" : rightBtnTitle);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerPersonalInfoHandler() {
		webView.registerHandler("updatePersonalInfo", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					callBackJS(function, true, "updatePersonalInfo");
					AccountLogic.setIsVip(mAppContext, true);
					// Broadcasts true under event code 9 so that other subscribers can react to
					// the account change.
					RxBus.getDefault().post(9, true);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	/**
	 * Overrides back handling using the left-button tag the page set. Tag "0" closes the screen.
	 * Tag "1" calls the page's function and then clears the button. Any other non-empty tag does
	 * nothing while the page has history. With no tag, or no history, the screen closes.
	 */
	@Override
	public void goBack() {
		if (!TextUtils.isEmpty(leftBtnTag) && webView.canGoBack()) {
			if ("0".equals(leftBtnTag)) {
				finish();
			} else if ("1".equals(leftBtnTag)) {
				callJSMethod(leftBtnFuc, null);
				clearLeftNavBtn(leftBtnFuc, leftBtnTag);
			}
		} else {
			finish();
		}
	}

	@Override
	public void initEvent() {
		super.initEvent();
		registerNavInfoHandler();
		registerNavLeftBtnHandler();
		registerNavRightBtnHandler();
		registerActivityShareHandler();
		registerUmengHandler();
		registerPersonalInfoHandler();
		registerPlayViewHandler();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		if (!EnvironmentUtil.isNetworkAvailable(this)) {
			CommonToast.showToast(GarbageClassificationH5Act.this, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
			finish();
		}
        // Fills frameService before any page request can use it.
        RouterUtil.injectService(this);
		JSInterface jsInterface = new JSInterface(this);
		webView.addJavascriptInterface(jsInterface, "nativeJS");
	}

	@Override
	public void onPageFinish(WebView view, String url) {
		super.onPageFinish(view, url);
		// Tells the page that the native bridge is ready; this name matches the one returned by
		// arg2Append.
		callJSMethod("apiReady", null);
		isLoadFinish = true;
	}


	@Override
	public void onRightButtonClick(View v) {
		callJSMethod(rightBtnFuc, rightBtnTag);
	}

	@Override
	public void onBackPressed() {
		goBack();
	}


	/**
	 * The URL is passed under the "extra.webUrl" intent extra.
	 */
	public static void startWithUrl(Activity activity, String webUrl) {
		Intent intent = new Intent(activity, GarbageClassificationH5Act.class);
		intent.putExtra("extra.webUrl", webUrl);
		activity.startActivity(intent);
	}

	@Override
	public String arg2Append() {
		return "apiReady";
	}

	@Override
	public int[] arg3Append() {
		return new int[]{0};
	}

	@Override
	public String arg1Append() {
		// Pipe-separated bridge names, one for each handler registered in initEvent; adding a
		// handler means adding its name here too.
		return "updateNavInfo|updateNavLeftBtn|updateNavRightBtn|getActivityShare|umengBuriedPoint|updatePersonalInfo|jumpWebPlayViewController";
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
			// Sharing starts only for the storage request, and only when at least as many
			// permissions were granted as were requested.
			if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
				goShare(this, activityShare, callBackFunction);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Clears both header buttons using the page-supplied function names and tags, before the
		// base class tears down the web view.
		clearLeftNavBtn(leftBtnFuc, leftBtnTag);
		clearRightNavBtn(rightBtnFuc, rightBtnTag);
		super.onDestroy();
	}
}
