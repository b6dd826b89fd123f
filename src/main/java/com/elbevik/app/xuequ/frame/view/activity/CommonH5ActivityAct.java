/*
 * Hosts a web page in a WebView and exposes native features to the page's JavaScript through named
 * bridge handlers, which initEvent registers after initView has checked the network, injected the
 * services and loaded the account. Many handlers do not finish their work at once. They save the
 * page's callback and their parameters in fields, then ask for a permission, and
 * onPermissionsGranted or onPermissionsDenied later reads those fields to record audio, pick
 * images, download or share. Work done in other activities comes back through onActivityResult and
 * is passed on to the page. Because the pending state lives in shared fields, the most recent
 * request overwrites any earlier one that is still waiting.
 */
package com.elbevik.app.xuequ.frame.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.library.image.activity.ImageSelectorAct;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppMVPWebViewActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.PageJumpTypeEnum;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.PayResultListener;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.H5Share;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.router.provider.PayService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.AudioRecordUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;
import com.elbevik.app.xuequ.frame.presenter.CommonH5ActivityContract;
import com.elbevik.app.xuequ.frame.presenter.CommonH5ActivityPresenter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用H5加载页
 */
public class CommonH5ActivityAct extends BaseAppMVPWebViewActivity<CommonH5ActivityPresenter> implements CommonH5ActivityContract.View {
	/**
	 * Intent key for a module id. injectDependencies reads it with a default of -1 and compares it
	 * only against XueQuModule.GAMEACT to set the presenter's isGame flag.
	 */
	public static final String EXTRA_MODULE = "extra.module";
	/**
	 * These services are assigned when RouterUtil.injectService(this) runs in initView. Each
	 * handler null-checks a service before using it.
	 */
	@Autowired
	public DdqzkService ddqzkService;
	@Autowired
	public MineService mineService;
	@Autowired
	public PayService payService;
	@Autowired
	public FrameService frameService;
	@Autowired
	public AccountService accountService;
	/**
	 * Login info loaded in initView. The game-URL handlers read the user id, grade and other
	 * fields from it.
	 */
	public Account account;
	/**
	 * Set by the downloadImage handler and used in onPermissionsGranted once the storage
	 * permission arrives.
	 */
	public String downloadImageUrl;
	/**
	 * Raw JSON from startRecord. It is parsed only after audio permission is granted, to get
	 * minTime, maxTime and the name of the timeout callback.
	 */
	public String recordParams;
	/**
	 * Largest number of images the selector may return. A value of 1 selects single mode and any
	 * other value selects multi mode; a missing key gives 0.
	 */
	public int imageCount;
	/**
	 * Tell the shared permission callbacks which request started them. isRequestRecord separates a
	 * plain audio permission query from startRecord, and isDownloadImage separates downloadImage
	 * from getActivityShare, which both use the storage code.
	 */
	public boolean isDownloadImage, isRequestRecord;
	/**
	 * Receives recorder events; it is registered in initView. Each method builds a JSON string for
	 * the page, and time is always getUseTime() divided by 1000.
	 */
	public AudioRecordUtil.CallBackFunctionListener audioListener = new AudioRecordUtil.CallBackFunctionListener() {
		@Override
		public void convertFile(boolean isOk, CallBackFunction function) {
			JSONObject resultJson = new JSONObject();

			// ret follows isOk as 1 or 0. time and filename are added whatever the outcome.
			resultJson.put("ret", isOk ? 1 : 0);
			resultJson.put("time", AudioRecordUtil.getInstance(CommonH5ActivityAct.this).getUseTime() / 1000);
			resultJson.put("filename", AudioRecordUtil.getInstance(CommonH5ActivityAct.this).getLocalAudioPath());
			function.onCallBack(resultJson.toJSONString());
		}

		@Override
		public void recordTimeOut() {
			// A JS call is made only if startRecord supplied a maxTimeStopRecordCompletion
			// function name, which onPermissionsGranted stores.
			if (!TextUtils.isEmpty(maxTimeStopRecordCompletion)) {
				callJSMethod(maxTimeStopRecordCompletion, null);
			}
		}

		@Override
		public void stopRecordMinTime(CallBackFunction function) {
			JSONObject resultJson = new JSONObject();
			// Always answers with ret 0, using the same time and filename keys as convertFile.
			resultJson.put("ret", 0);
			resultJson.put("time", (AudioRecordUtil.getInstance(CommonH5ActivityAct.this).getUseTime() / 1000));
			resultJson.put("filename", AudioRecordUtil.getInstance(CommonH5ActivityAct.this).getLocalAudioPath());
			function.onCallBack(resultJson.toJSONString());
		}

		@Override
		public void uploadFile(boolean isOk, String fileName, String loadingMsg, CallBackFunction function) {
			JSONObject resultJson = new JSONObject();

			// A failed upload sends only ret and msg. url, filename and time are added only on
			// success.
			if (!isOk) {
				resultJson.put("ret", 0);
				resultJson.put("msg", "上传文件失败 === " + loadingMsg);
			} else {
				resultJson.put("url", AudioRecordUtil.getInstance(CommonH5ActivityAct.this).getWebAudioPath());
				resultJson.put("ret", 1);
				resultJson.put("msg", loadingMsg);
				resultJson.put("filename", fileName);
				resultJson.put("time", (AudioRecordUtil.getInstance(CommonH5ActivityAct.this).getUseTime() / 1000));
			}
			function.onCallBack(resultJson.toJSONString());
		}
	};

	/**
	 * Passes only the URL. Because EXTRA_MODULE is absent, the module reads as -1 and the
	 * presenter's isGame is false.
	 */
	public static void launch(Activity act, String webUrl) {
		Intent mIntent = new Intent(act, CommonH5ActivityAct.class);
		mIntent.putExtra("extra.webUrl", webUrl);
		act.startActivity(mIntent);
	}

	/**
	 * Adds the module id, so passing XueQuModule.GAMEACT's value makes injectDependencies build
	 * the presenter with isGame true.
	 */
	public static void launchWithModule(Activity act, String webUrl, int module) {
		Intent mIntent = new Intent(act, CommonH5ActivityAct.class);
		mIntent.putExtra("extra.webUrl", webUrl);
		mIntent.putExtra(EXTRA_MODULE, module);
		act.startActivity(mIntent);
	}

	@Override
	public void onDestroy() {
		// Releases the recorder and clears both nav button hooks before the base class's onDestroy
		// runs.
		AudioRecordUtil.getInstance(this).destroy();
		clearLeftNavBtn(leftBtnFuc, leftBtnTag);
		clearRightNavBtn(rightBtnFuc, rightBtnTag);
		super.onDestroy();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// finish() only schedules closing, so the setup below still runs for this instance.
		if (!EnvironmentUtil.isNetworkConnected(this)) {
			CommonToast.showToast(mAppContext, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
			finish();
		}
		RouterUtil.injectService(this);
		// Must be set before any recording starts so that timeouts, conversions and uploads reach
		// audioListener.
		AudioRecordUtil.getInstance(this).setCallBackFunctionListener(audioListener);
		account = AccountLogic.getLoginInfo(mAppContext);
		// weekId is later put into the goTodayLesson game URL.
		weekId = AppMmkvUtil.getWeekId();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// Each call binds one bridge handler name on webView to native code; arg1Append lists
		// these names as well.
		registerRequestPermissionHandler();
		registerUpdateNavInfoHandler();
		registerUpdateNavLeftHandler();
		registerUpdateNavRightHandler();
		registerActivityShareHandler();
		registerStartRecordHandler();
		registerStopRecordHandler();
		registerCancelRecordHandler();
		registerUploadRecordHandler();
		registerPlayVideoHandler();
		registerDownloadImageHandler();
		registerCallMobileWxHandler();
		registerCallMobileQqHandler();
		registerWordDailyHandler();
		registerUserVipHandler();
		registerTodayLessonHandler();
		registerUmengHandler();
		registerShareHandler();
		registerOpenVipHandler();
		registerUpdatePersonalInfoHandler();
		registerQrCodeScanHandler();
		registerWebPlayHandler();
		registerCloseWebPlayHandler();
		registerReloadWebHandler();
		registerReadVideoBookHandler();
		registerLookImageHandler();
		registerSelectImageHandler();
		registerPopBoardHandler();
		registerWechatAppletHandler();
		registerDadashuxueHandler();
	}

	/**
	 * Maps each of three request codes to a rationale string and a permission group; any other
	 * code does nothing. The same code is what onPermissionsGranted and onPermissionsDenied branch
	 * on.
	 */
	public void requestPermissionByCode(int requestCode) {
		if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
			performCodeWithPermission(getString(R.string.permission_app_storage), requestCode, CommonConst.PERMISSION_STORAGE);
		} else if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
			performCodeWithPermission(getString(R.string.permission_app_local_audio), requestCode, CommonConst.PERMISSION_STORAGE_AUDIO);
		} else if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_CAMERA) {
			performCodeWithPermission(getString(R.string.permission_app_photo), requestCode, CommonConst.PERMISSION_STORAGE_CAMERA);
		}
	}

	public final void registerRequestPermissionHandler() {
		webView.registerHandler("requestPermission", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					// With isRequestRecord true, the audio grant or denial is answered to the page
					// as JSON instead of starting a recording.
					isRequestRecord = true;
					callBackFunction = function;
					requestPermissionByCode(CommonConst.REQUEST_CODE_PERMISSION_AUDIO);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerUpdateNavInfoHandler() {
		webView.registerHandler("updateNavInfo", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					// The call is acknowledged before parsing, so a parse failure after this point
					// is only logged.
					callBackJS(function, true, "updateNavInfo");
					JSONObject paramsJson = JSON.parseObject(s);
					String title = paramsJson.getString("title");
					headTitle.setText(title);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerUpdateNavLeftHandler() {
		webView.registerHandler("updateNavLeftBtn", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					callBackJS(function, true, "updateNavLeftBtn");
					JSONObject paramsJson = JSON.parseObject(s);
					// Saved for goBack. Tag "0" closes the page, tag "1" calls the JS function
					// named by fuc, and onDestroy clears both.
					leftBtnFuc = paramsJson.getString("fuc");
					leftBtnTag = paramsJson.getString("tag");
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerUpdateNavRightHandler() {
		webView.registerHandler("updateNavRightBtn", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					callBackJS(function, true, "updateNavRightBtn");
					JSONObject paramsJson = JSON.parseObject(s);
					rightBtnTitle = paramsJson.getString("title");
					rightBtnFuc = paramsJson.getString("fuc");
					// The tag is read as an Integer and passed back as the argument when
					// onRightButtonClick calls fuc.
					rightBtnTag = paramsJson.getInteger("tag");
					// A missing or empty title hides the right button and blanks its text.
					headRight.setVisibility(TextUtils.isEmpty(rightBtnTitle) ? View.GONE : View.VISIBLE);
					headRight.setText(TextUtils.isEmpty(rightBtnTitle) ? "" : rightBtnTitle);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerActivityShareHandler() {
		webView.registerHandler("getActivityShare", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					// Shares the storage code with downloadImage. isDownloadImage false sends the
					// grant to goShare with activityShare and this callback.
					isDownloadImage = false;
					callBackFunction = function;
					activityShare = JSON.parseObject(s, H5Share.class);
					requestPermissionByCode(CommonConst.REQUEST_CODE_PERMISSION_STORAGE);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerStartRecordHandler() {
		webView.registerHandler("startRecord", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					// With isRequestRecord false, the audio grant starts a recording using
					// recordParams. A denial sends nothing back to the page.
					isRequestRecord = false;
					callBackFunction = function;
					recordParams = s;
					requestPermissionByCode(CommonConst.REQUEST_CODE_PERMISSION_AUDIO);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerStopRecordHandler() {
		webView.registerHandler("stopRecord", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					// The page's callback is handed to the recorder together with the stop
					// request; this handler sends no reply of its own.
					AudioRecordUtil.getInstance(CommonH5ActivityAct.this).stopAudio(function);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerCancelRecordHandler() {
		webView.registerHandler("cancelRecord", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					JSONObject paramsJson = JSON.parseObject(s);
					String fileName = paramsJson.getString("filename");
					// Cancels through the recorder and sends no reply to the page.
					AudioRecordUtil.getInstance(CommonH5ActivityAct.this).cancelRecord();
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerUploadRecordHandler() {
		webView.registerHandler("uploadRecord", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					JSONObject paramsJson = JSON.parseObject(s);
					String fileName = paramsJson.getString("filename");
					// Passes the file name and the page's callback to the recorder; no reply is
					// sent here.
					AudioRecordUtil.getInstance(CommonH5ActivityAct.this).uploadFile(fileName, function);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerPlayVideoHandler() {
		webView.registerHandler("playVideo", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					callBackJS(function, true, "playVideo");
					JSONObject paramsJson = JSON.parseObject(s);
					// Builds a one-item playlist. Sharing is shown only when shareUrl is
					// non-empty, so a missing shareUrl gives isShare false.
					Video video = new Video();
					video.setTitle(paramsJson.getString("title"));
					video.setUrl(paramsJson.getString("url"));
					video.setVid(paramsJson.getString("vid"));
					String shareurl = paramsJson.getString("shareUrl");
					video.setShareurl(shareurl);
					boolean isShare = !TextUtils.isEmpty(shareurl);
					video.setShowShare(isShare);
					ArrayList<Video> videos = new ArrayList<>();
					videos.add(video);
					AppUtil.startVideoPlayer(CommonH5ActivityAct.this, XueQuModule.ACTIVITY_H5, videos);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerCallMobileWxHandler() {
		webView.registerHandler("callMobileWx", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					callBackJS(function, true, "callMobileWx");
					JSONObject paramsJson = JSON.parseObject(s);
					String wxNum = paramsJson.getString("wxNum");
					// Copies wxNum to the clipboard first and then opens WeChat through AppUtil.
					EnvironmentUtil.copyToClipboard(mAppContext, wxNum);
					AppUtil.joinWeChat(CommonH5ActivityAct.this);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerCallMobileQqHandler() {
		webView.registerHandler("callMobileQq", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					callBackJS(function, true, "callMobileQq");
					JSONObject paramsJson = JSON.parseObject(s);
					String qqNum = paramsJson.getString("qqNum");
					String key = paramsJson.getString("key");
					// Only the key value reaches AppUtil.joinQQGroup.
					AppUtil.joinQQGroup(CommonH5ActivityAct.this, key);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerWordDailyHandler() {
		webView.registerHandler("goWordDaily", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				//游客身份下跳转LoginAct进行登录
				if (AccountLogic.isVisitor(CommonH5ActivityAct.this) && null != accountService) {
					// A visitor is sent to login with the visitor-to-normal flag set, and the page
					// gets no reply. If accountService is null the check fails and the normal path
					// runs even for a visitor.
					AppMmkvUtil.setVisitorToNormalUser(true);
					accountService.startLoginAct(CommonH5ActivityAct.this, true);
					return;
				}
				try {
					callBackJS(function, true, "goWordDaily");
					JSONObject paramsJson = JSON.parseObject(s);
					String url = paramsJson.getString("url");
					if (ddqzkService != null) {
						ddqzkService.startWordDailyH5Act(CommonH5ActivityAct.this, url);
					}
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerUserVipHandler() {
		webView.registerHandler("goUserVip", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				//游客身份下跳转LoginAct进行登录
				if (AccountLogic.isVisitor(CommonH5ActivityAct.this) && null != accountService) {
					// Same visitor gate as goWordDaily; only a signed-in user reaches the pay page
					// through mineService.
					AppMmkvUtil.setVisitorToNormalUser(true);
					accountService.startLoginAct(CommonH5ActivityAct.this, true);
					return;
				}
				try {
					callBackJS(function, true, "goUserVip");
					JSONObject paramsJson = JSON.parseObject(s);
					String url = paramsJson.getString("url");
					if (mineService != null) {
						mineService.startPayH5Act(CommonH5ActivityAct.this, url);
					}
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerTodayLessonHandler() {
		webView.registerHandler("goTodayLesson", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				//游客身份下跳转LoginAct进行登录
				if (AccountLogic.isVisitor(CommonH5ActivityAct.this) && null != accountService) {
					// Same visitor gate as goWordDaily, placed before the acknowledgement.
					AppMmkvUtil.setVisitorToNormalUser(true);
					accountService.startLoginAct(CommonH5ActivityAct.this, true);
					return;
				}
				try {
					callBackJS(function, true, "goTodayLesson");
					if (ddqzkService != null) {
						// Builds the URL from the DaDaShi key, the account's user id and grade,
						// "0", the weekId stored in initView and the visitor flag, all as strings.
						String gameUrl = AppUtil.getGameUrl("DaDaShi", account.getUserid(), account.getGrade(), "0", String.valueOf(weekId), String.valueOf(account.getIsVisitor()));
						ddqzkService.startGameAct(CommonH5ActivityAct.this, gameUrl, "", false);
					}
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerUmengHandler() {
		webView.registerHandler("umengBuriedPoint", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					callBackJS(function, true, "umengBuriedPoint");
					JSONObject paramsJson = JSON.parseObject(s);
					String event = paramsJson.getString("event");
					String label = paramsJson.getString("label");
					// An empty or missing label reports the event without a label argument.
					if (TextUtils.isEmpty(label)) {
						MobclickAgent.onEvent(CommonH5ActivityAct.this, event);
					} else {
						MobclickAgent.onEvent(CommonH5ActivityAct.this, event, label);
					}
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerShareHandler() {
		webView.registerHandler("shareToWeChatTimeLine", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					// The acknowledgement for WEIXIN_CIRCLE is sent before parsing.
					// shareJSONObject keeps the last parsed share request.
					shareCallBackJS(function, SharePlatformEnums.WEIXIN_CIRCLE.getValue(), true);
					shareJSONObject = JSON.parseObject(s);
					String title = shareJSONObject.getString("title");
					String text = shareJSONObject.getString("text");
					String url = shareJSONObject.getString("url");
					String image = shareJSONObject.getString("image");
					AppUtil.directShare(CommonH5ActivityAct.this, SharePlatformEnums.WEIXIN_CIRCLE.getValue(), title, text, url, image, "");
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerOpenVipHandler() {
		webView.registerHandler("openVip", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					JSONObject paramsJson = JSON.parseObject(s);
					String payTypeCode = paramsJson.getString("payTypeCode");
					String payPats = paramsJson.getString("payPats");
					if (payService != null) {
						// The page's callback stays pending until the pay listener fires: 1 on
						// success, 0 on failure and 2 on cancel. If payService is null, no reply
						// is ever sent.
						payService.pay(CommonH5ActivityAct.this, payTypeCode, payPats, PageJumpTypeEnum.VIP_DETAILS.getValue(), new PayResultListener() {
							@Override
							public void paySuccess() {
								callBackPayJS(function, 1, "openVip");
								// Success also sets VIP locally and posts Boolean.TRUE under code
								// 9 on RxBus, the same pair that updatePersonalInfo sends.
								AccountLogic.setIsVip(mAppContext, true);
								RxBus.getInstance().post(9, Boolean.TRUE);
							}

							@Override
							public void payFailed(String errorCode) {
								callBackPayJS(function, 0, "openVip");
							}

							@Override
							public void payCancel(String dataSign) {
								callBackPayJS(function, 2, "openVip");
							}
						});
					}
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerUpdatePersonalInfoHandler() {
		webView.registerHandler("updatePersonalInfo", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					callBackJS(function, true, "updatePersonalInfo");
					// Sets VIP and posts the same RxBus code 9 as a successful openVip, with no
					// payment involved.
					AccountLogic.setIsVip(mAppContext, true);
					RxBus.getInstance().post(9, Boolean.TRUE);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerQrCodeScanHandler() {
		webView.registerHandler("goQRCodeScan", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					if (frameService != null) {
						// The callback is stored only when frameService exists, so that
						// onActivityResult for request 264 can return the scanned text to it.
						callBackFunction = function;
						frameService.startQRCodeScanActForResult(CommonH5ActivityAct.this, true);
					}
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerWebPlayHandler() {
		webView.registerHandler("jumpWebPlayViewController", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					JSONObject paramsJson = JSON.parseObject(s);
					String url = paramsJson.getString("url");
					CommonLandScapeH5Act.launchLandScape(CommonH5ActivityAct.this, url, false, false);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerCloseWebPlayHandler() {
		webView.registerHandler("closeWebPlayViewController", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				// Closes the page without acknowledging the call, as popBoard also does.
				finish();
			}
		});
	}

	public final void registerReloadWebHandler() {
		webView.registerHandler("reloadWeb", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				webView.reload();
			}
		});
	}

	public final void registerReadVideoBookHandler() {
		webView.registerHandler("readVideoBook", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					JSONObject paramsJson = JSON.parseObject(s);
					String typeId = paramsJson.getString("typeId");
					String actionId = paramsJson.getString("actionId");
					// Started for a result. onActivityResult with request 265 and exit code 100
					// then calls readVideoBookFinish in the page. Missing typeId or actionId reach
					// the URL as the text "null", because String.valueOf is applied to them.
					callBackJS(function, true, "readVideoBook");
					if (ddqzkService != null) {
						String gameUrl = AppUtil.getGameUrl("DaDaShi", account.getUserid(), account.getGrade(), "2", String.valueOf(typeId), String.valueOf(account.getIsVisitor()), String.valueOf(actionId));
						ddqzkService.startGameActForResult(CommonH5ActivityAct.this, gameUrl, "", false);
					}
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerLookImageHandler() {
		webView.registerHandler("lookImage", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					callBackJS(function, true, "lookImage");
					JSONObject paramsJson = JSON.parseObject(s);
					// getInteger gives an Integer, so a missing imageIndex throws while unboxing;
					// the exception is only logged, after the acknowledgement.
					int imageIndex = paramsJson.getInteger("imageIndex");
					String imageUrl = paramsJson.getString("imageUrl");
					JSONArray imageList = paramsJson.getJSONArray("imageList");
					ArrayList<String> images = (ArrayList<String>) JSON.parseArray(imageList.toJSONString(), String.class);
					XueQuPhotoViewAct.startIntent(CommonH5ActivityAct.this, false, imageIndex, images);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerSelectImageHandler() {
		webView.registerHandler("selectImage", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					JSONObject paramsJson = JSON.parseObject(s);
					// getIntValue gives 0 when imageCount is missing. The presenter keeps
					// uploadImageFuc, and showUploadedUrls later uses it as the JS function name.
					imageCount = paramsJson.getIntValue("imageCount");
					String uploadImageFuc = paramsJson.getString("uploadImageFuc");
					getPresenter().setCurrentUrl(uploadImageFuc);
					requestPermissionByCode(CommonConst.REQUEST_CODE_PERMISSION_CAMERA);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerDownloadImageHandler() {
		webView.registerHandler("downloadImage", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				try {
					// Setting isDownloadImage to true routes the storage grant to downloadImage
					// with downloadImageUrl; no reply is sent to the page.
					isDownloadImage = true;
					JSONObject paramsJson = JSON.parseObject(s);
					downloadImageUrl = paramsJson.getString("image");
					requestPermissionByCode(CommonConst.REQUEST_CODE_PERMISSION_STORAGE);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerPopBoardHandler() {
		webView.registerHandler("popBoard", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				finish();
			}
		});
	}

	public final void registerWechatAppletHandler() {
		webView.registerHandler("jumpToWechatApplet", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				// An empty payload returns at once without checking for WeChat or replying.
				if (TextUtils.isEmpty(s)) {
					return;
				}
				if (!EnvironmentUtil.isAppInstalled(CommonH5ActivityAct.this, "com.tencent.mm")) {
					showToast(CommonToast.ToastType.WARNING, getString(R.string.wechat_no_install));
					return;
				}
				try {
					JSONObject paramsJson = JSON.parseObject(s);
					final String appId = paramsJson.getString("appId");
					final String path = paramsJson.getString("path");
					// WeChat is launched first, and the mini-program request is sent 1000 ms later
					// on a Handler created on the calling thread.
					Intent intent = mAppContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
					mAppContext.startActivity(intent);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							String wxAppId = getString(R.string.app_id);
							// The API object is built from the app_id string resource inside the
							// delayed task, after the launch intent has started.
							IWXAPI api = WXAPIFactory.createWXAPI(mAppContext, wxAppId);
							WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
							req.userName = appId;
							req.path = path;
							req.miniprogramType = 0;
							//正式版:0，测试版:1，体验版:2
							api.sendReq(req);
						}
					}, 1000);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		});
	}

	public final void registerDadashuxueHandler() {
		webView.registerHandler("jumpToDadashuxue", new BridgeHandler() {
			@Override
			public void handler(String s, CallBackFunction function) {
				// Without ddqzkService nothing happens and the page gets no reply. The URL uses
				// the MathLogic key with the baby name, grade, class and visitor flag from
				// account.
				if (ddqzkService != null) {
					callBackJS(function, true, "jumpToDadashuxue");
					String gameUrl = AppUtil.getGameUrl("MathLogic", account.getUserid(), account.getBabyname(), account.getGrade(), account.getStuclass(), String.valueOf(account.getIsVisitor()));
					ddqzkService.startGameActForResult(CommonH5ActivityAct.this, gameUrl, "", false);
				}
			}
		});
	}

	@Override
	public void goBack() {
		// Custom back handling applies only when a left tag is set and the WebView has history;
		// otherwise back closes the page. Tag "1" calls the page's function and clears both hooks,
		// while any other tag, such as "2", does nothing.
		if (!TextUtils.isEmpty(leftBtnTag) && webView.canGoBack()) {
			if ("0".equals(leftBtnTag)) {
				finish();
			} else if ("1".equals(leftBtnTag)) {
				callJSMethod(leftBtnFuc, null);
				clearLeftNavBtn(leftBtnFuc, leftBtnTag);
				clearRightNavBtn(rightBtnFuc, rightBtnTag);
			}
		} else {
			finish();
		}
	}

	@Override
	public String arg1Append() {
		// Handler names separated by "|"; each one here is registered in initEvent.
		return "requestPermission|updateNavInfo|updateNavLeftBtn|updateNavRightBtn|getActivityShare|startRecord|stopRecord|cancelRecord|uploadRecord|playVideo|downloadImage|callMobileWx|callMobileQq|goWordDaily|goUserVip|umengBuriedPoint|shareToWeChatTimeLine|openVip|updatePersonalInfo|goQRCodeScan|jumpWebPlayViewController|closeWebPlayViewController|reloadWeb|readVideoBook|lookImage|selectImage|popBoard|jumpToWechatApplet|jumpToDadashuxue";
	}

	@Override
	public String arg2Append() {
		// JS function names, separated by "|". This class calls apiReady and readVideoBookFinish
		// through callJSMethod.
		return "apiReady|goJoin|readVideoBookFinish";
	}

	@Override
	public int[] arg3Append() {
		// Three zeros, the same count as the names in arg2Append.
		return new int[]{0, 0, 0};
	}

	@Override
	public CommonH5ActivityPresenter injectDependencies() {
		// Reads its own account rather than using the field. A missing module extra gives -1, so
		// isGame is false unless launchWithModule passed GAMEACT.
		Account account = AccountLogic.getLoginInfo(mAppContext);
		int module = getIntent().getIntExtra(EXTRA_MODULE, -1);
		boolean isGame = module == XueQuModule.GAMEACT.getValue();
		return new CommonH5ActivityPresenter(this, mAppContext, account, isGame);
	}

	@Override
	public void showToast(CommonToast.ToastType styleType, String tips) {
		CommonToast.showToast(this, styleType, tips);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// select_result2 holds the chosen Image list; a missing or empty list uploads nothing.
		// showUploadedUrls is the view method that reports uploaded URLs to the page.
		if (requestCode == CommonConst.REQUEST_CODE_PHOTO_SELECT) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Serializable obj = data.getSerializableExtra("select_result2");
					@SuppressWarnings("unchecked")
					ArrayList<Image> filePaths = (ArrayList<Image>) obj;
					if (filePaths != null && filePaths.size() > 0) {
						getPresenter().uploadImages(filePaths);
					}
				}
			}
		} else if (requestCode == 264) {//二维码扫描
			if (resultCode == RESULT_OK && data != null) {
				String result = data.getStringExtra("qrcode.result");
				// Uses the callBackFunction saved by goQRCodeScan and passes the scanned text as
				// the third argument of callBackJS.
				callBackJS(callBackFunction, true, result);
			}
		} else if (requestCode == 265) {//大大视导完成
			if (resultCode == RESULT_OK && data != null) {
				int eCode = data.getIntExtra("extra_exit_code", 0);
				// Only exit code 100 calls readVideoBookFinish; a missing extra reads as 0 and is
				// ignored.
				if (eCode == 100) {
					callJSMethod("readVideoBookFinish", null);
				}
			}
		}
	}

	@Override
	public void showUploadedUrls(List<String> urls) {
		// Sends ret 1 and the URL list to the JS function named by the uploadImageFuc that
		// selectImage last stored.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("ret", 1);
		jsonObject.put("image", urls);
		callJSMethod(getPresenter().getCurrentUrl(), jsonObject);
	}

	@Override
	public boolean isActivityFinishing() {
		return isFinishing();
	}

	@Override
	public void onPageFinish(WebView view, String url) {
		super.onPageFinish(view, url);
		// Only the first finished load while the flag is false calls apiReady, and the flag stays
		// true from then on in this class.
		if (!isLoadFinish) {
			callJSMethod("apiReady", null);
			isLoadFinish = true;
		}
	}

	@Override
	public void onRightButtonClick(View view) {
		// Calls the page function saved by updateNavRightBtn, with the integer tag as its
		// argument.
		callJSMethod(rightBtnFuc, rightBtnTag);
	}

	@Override
	public void onBackPressed() {
		// Hardware back follows the same tag rules as goBack, so a page can take over back with
		// tag "1".
		goBack();
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		// A grant counts only when perms has at least as many entries as the group requested. For
		// example, if the group has two permissions and only one is granted, the check fails and
		// nothing happens.
		if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO) {
			if (perms.size() >= CommonConst.PERMISSION_STORAGE_AUDIO.length) {
				if (isRequestRecord) {
					JSONObject resultJson = new JSONObject();
					resultJson.put("ret", 1);
					resultJson.put("code", 0);
					resultJson.put("msg", "授权");
					callBackFunction.onCallBack(JSON.toJSONString(resultJson));
				} else {
					JSONObject paramsJson = JSON.parseObject(recordParams);
					int minTime = paramsJson.getInteger("minTime");
					int maxTime = paramsJson.getInteger("maxTime");
					// Saved so that audioListener.recordTimeOut can call this function in the page
					// when the maximum time is reached.
					maxTimeStopRecordCompletion = paramsJson.getString("maxTimeStopRecordCompletion");
					AudioRecordUtil.getInstance(this).startRecordAudio(minTime, maxTime);
				}
			}
		} else if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_CAMERA) {
			if (perms.size() >= CommonConst.PERMISSION_STORAGE_CAMERA.length) {
				Intent intent = new Intent(mAppContext, ImageSelectorAct.class);
				intent.putExtra("max_select_count", imageCount);
				// An imageCount of 1 gives selection mode 0 and any other count gives mode 1. The
				// crop ratio is fixed at 1.0 by 1.0.
				intent.putExtra("select_count_mode", imageCount == 1 ? 0 : 1);
				intent.putExtra("show_camera", true);
				intent.putExtra("edit_image", true);
				intent.putExtra("extra.imageRootDir", "medias/image/temp/");
				intent.putExtra("extra.imageCompressDir", "medias/image/temp/");
				intent.putExtra("extra_enable_compress", false);
				intent.putExtra("edit_show_clip", true);
				intent.putExtra("extra_edit_clip_crop_x", 1.0f);
				intent.putExtra("extra_edit_clip_crop_y", 1.0f);
				startActivityForResult(intent, CommonConst.REQUEST_CODE_PHOTO_SELECT);
			}
		} else if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
			if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
				// Whichever of downloadImage or getActivityShare last set isDownloadImage decides
				// whether this grant downloads or shares.
				if (isDownloadImage) {
					downloadImage(this, downloadImageUrl);
				} else {
					goShare(this, activityShare, callBackFunction);
				}
			}
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		super.onPermissionsDenied(requestCode, perms);
		// Only the requestPermission query gets a denial reply. Denials for startRecord, images
		// and storage send nothing back to the page.
		if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_AUDIO && isRequestRecord) {
			JSONObject resultJson = new JSONObject();
			resultJson.put("ret", 0);
			resultJson.put("code", 1);
			resultJson.put("msg", "未授权");
			callBackFunction.onCallBack(JSON.toJSONString(resultJson));
		}
	}
}
