/*
 * Declares the main-frame module's services for other modules, reached through ARouter: starting
 * the main screen, creating the fragments it shows, and opening QR scanning and web pages.
 * Overloads let callers start from a Context with an optional Bundle and requestCode. Scanning can
 * be started from either an Activity or a Fragment, and that component is the one handed over for
 * the result.
 */
package com.elbevik.app.xuequ.common.router.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface FrameService extends IProvider {


    /**
     * 启动主页
     * @param context
     * @param bundle
     * @param enterMainType
     */
    void startMainFrameAct(Context context, Bundle bundle, int enterMainType);

    /**
     * 启动主页
     * @param context
     */
    void startMainFrameAct(Context context);

    /**
     * 获取儿童首页界面Fragment
     * @return
     */
    Fragment createChildHomeFragment();

    /**
     * 获取宝贝界面Fragment
     * @return
     */
    Fragment createBabyFragment();

    /**
     * 获取我的界面Fragment
     * @return
     */
    Fragment createMineFragment();

    /**
     * 扫码界面
     * @param activity
     */
    void startQRCodeScanActForResult(Activity activity, boolean fromHome);

    /**
     * 扫码界面
     * @param fragment
     */
    void startQRCodeScanActForResult(Fragment fragment, boolean fromHome);

    /**
     * 通用网页加载界面
     * @param activity
     * @param url
     */
    void startCommonH5ActivityAct(Activity activity, String url, int module);

    /**
     * Overload without the type argument, for callers that have only a url.
     */
    void startCommonH5ActivityAct(Activity activity, String url);

    /**
     * 启动横屏H5
     *
     * @param activity
     * @param url
     * @param isShowClose
     * @param isShowHead
     */
    void startCommonLandScapeH5Act(Activity activity, String url, boolean isShowClose, boolean isShowHead);
}
