/*
 * Registers, under the ARouter path "/frame/service", the FrameService provider that lets other
 * modules open this module's screens and tab fragments without depending on their classes. Each
 * method either returns a new tab fragment or hands its arguments straight to a static launcher on
 * one of the activities, so building the intents stays inside those activities.
 */
package com.elbevik.app.xuequ.frame.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.frame.view.activity.CommonH5ActivityAct;
import com.elbevik.app.xuequ.frame.view.activity.CommonLandScapeH5Act;
import com.elbevik.app.xuequ.frame.view.activity.MainFrameAct;
import com.elbevik.app.xuequ.frame.view.activity.QRCodeScanAct;
import com.elbevik.app.xuequ.frame.view.fragment.FindFragment;
import com.elbevik.app.xuequ.frame.view.fragment.HomeFragment;
import com.elbevik.app.xuequ.frame.view.fragment.MineFragment;

@Route(path = "/frame/service", name = "Frame模块服务")
public class FrameServiceImpl implements FrameService {

    /**
     * The body is empty, so a caller of init(Context) gets no setup work from this provider.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Returns a new HomeFragment on every call, and nothing is cached here, so each caller owns
     * the instance it gets back.
     */
    @Override
    public Fragment createBabyFragment() {
        return HomeFragment.newInstance();
    }

    @Override
    public Fragment createChildHomeFragment() {
        return FindFragment.newInstance();
    }

    @Override
    public Fragment createMineFragment() {
        return MineFragment.newInstance();
    }

    @Override
    public void startCommonH5ActivityAct(Activity activity, String webUrl) {
        CommonH5ActivityAct.launch(activity, webUrl);
    }

    @Override
    public void startCommonLandScapeH5Act(Activity activity, String webUrl, boolean isShowClose, boolean isShowHead) {
        CommonLandScapeH5Act.launchLandScape(activity, webUrl, isShowClose, isShowHead);
    }

    /**
     * Same as the three-argument overload with no bundle and an enter type of 0. launchMainFrame
     * still writes that 0 into the intent as actionType.
     */
    @Override
    public void startMainFrameAct(Context context) {
        MainFrameAct.launchMainFrame(context, null, 0);
    }

    @Override
    public void startQRCodeScanActForResult(Activity activity, boolean fromHome) {
        QRCodeScanAct.startFromActivity(activity, fromHome);
    }

    @Override
    public void startCommonH5ActivityAct(Activity activity, String webUrl, int module) {
        CommonH5ActivityAct.launchWithModule(activity, webUrl, module);
    }

    @Override
    public void startMainFrameAct(Context context, Bundle bundle, int enterMainType) {
        MainFrameAct.launchMainFrame(context, bundle, enterMainType);
    }

    @Override
    public void startQRCodeScanActForResult(Fragment fragment, boolean fromHome) {
        QRCodeScanAct.startFromFragment(fragment, fromHome);
    }

}
