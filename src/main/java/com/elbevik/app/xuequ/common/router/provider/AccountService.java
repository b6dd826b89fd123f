/*
 * Declares the account module's operations for other modules, which get an implementation through
 * ARouter as an IProvider rather than depending on the module directly. Most calls open a screen
 * from a given Activity, and the profile-update screen is started for a result under the caller's
 * requestCode.
 */
package com.elbevik.app.xuequ.common.router.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AccountService extends IProvider {

    /**
     * 启动登录页面
     * @param activity
     * @param isVisitor 是否是游客
     */
    void startLoginAct(Activity activity, boolean isVisitor);

    /**
     * 启动选择角色页面
     */
    void startSelectRoleAct(Activity activity);


    /**
     * 启动更改密码页面
     */
    void startChangePasswordAct(Activity activity);

    /**
     * 启动程序引导页
     * @param activity
     * @param closeCurrent  是否关闭当前页面
     */
    void startAppGuideAct(Activity activity, boolean closeCurrent);

    /**
     * 用户信息身份更新界面
     * @param activity
     */
    void startForResultUpdateUserInfoAct(Activity activity, int requestCode);

    /**
     * 绑定用户Token
     * @param context
     * @param registrationId
     */
    void bindUserToken(Context context, String registrationId);
}
