/*
 * Static helpers for an app-to-app login. They check that the partner package is installed, then
 * start its auth activity for a result with the caller's app id. Either the returned result intent
 * or the caller's own launch extras are then turned into an XXTAuth holding a result code and a
 * token. Each reader returns null when there is nothing to read.
 */
package com.example.jumpapp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 
 * @className：XXTAuthManager
 * @description：与校讯通交互的接口类
 */
public class XXTAuthManager {
	/** 跳转请求码 */
	public final static int AUTHREQUESTCODE = 1;

	/** 成功 */
	public final static int SUCCESS = 1;
	/** 失败 */
	public final static int FAILURE = 0;
	public XXTAuthManager() {
	}

	/**
	 * 跳转到校讯通进行登录
	 * @param cpActivity 加盟商
	 * @param appId 加盟商ID
	 */
	public static void loginXXTAuth(Activity cpActivity, String appId) {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			// intent的参数可以根据实际情况进行修改
			ComponentName className = new ComponentName("cn.qtone.xxt.guangdong", "cn.qtone.xxt.ui.study.AuthActivity");
			// The explicit component means only that one activity can receive the intent.
			intent.setComponent(className);
			intent.putExtra("id", appId);// appId为加盟商ID
			// If that activity is absent, the exception is caught below and only printed, so the
			// caller gets no callback.
			cpActivity.startActivityForResult(intent, AUTHREQUESTCODE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 校讯通回调加盟商返回的结果
	 * 
	 * @param intent
	 * @return 回调结果
	 */
	public static XXTAuth getXXTCallbackToken(Intent intent) {
		XXTAuth auth = null;
		try {
			auth = new XXTAuth();
			if (intent != null) {
				// An absent "result" extra yields FAILURE (0), and an absent token stays null.
				auth.setresult(intent.getIntExtra("result", FAILURE));
				auth.settoken(intent.getStringExtra("token"));
				return auth;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 校讯通启动加盟商的源（无需处理）
	 * 
	 * @param cpActivity
	 * @return 校讯通启动加盟商的源
	 */
	public static XXTAuth getXXTtoken(Activity cpActivity) {
		XXTAuth auth = null;
		try {
			Intent intentMain = cpActivity.getIntent();
			auth = new XXTAuth();
			Bundle bundle = intentMain.getExtras();
			// Launched without extras, the method returns null rather than an empty XXTAuth.
			if (bundle != null) {
				// getInt defaults to 0, the same value as FAILURE, so a bundle without "result"
				// reads as a failure.
				auth.setresult(bundle.getInt("result"));
				auth.settoken(bundle.getString("token"));
				return auth;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 判断是否安装校讯通
	 * 
	 * @param activity
	 * @return 是/否
	 */
	public static boolean haveInstallXXT(Context activity) {
		Intent i = activity.getPackageManager().getLaunchIntentForPackage(
                "cn.qtone.xxt.guangdong");
		// A non-null launch intent means the package is installed and has a launchable activity.
		return i == null ? false : true;
	}
}
