/*
 * Provides the account module's AccountService, registered with ARouter at "/account/service" so
 * callers reach it through that path. Most methods pass their Activity straight to a static
 * launcher on the matching screen class. bindUserToken instead reads the stored login state and
 * reports a push registration id to CommonApi.
 */
package com.elbevik.app.xuequ.account.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.account.view.activity.AccountSelectAct;
import com.elbevik.app.xuequ.account.view.activity.AppGuideAct;
import com.elbevik.app.xuequ.account.view.activity.ChangePasswordAct;
import com.elbevik.app.xuequ.account.view.activity.LoginAct;
import com.elbevik.app.xuequ.account.view.activity.UpdateUserInfoAct;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.Area;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.util.AccountLogic;

/**
 * 功能：account模块服务
 */

@Route(path = "/account/service", name = "account模块服务")
public class AccountServiceImpl implements AccountService {
    @Override
    public void startSelectRoleAct(Activity context) {
        // Reopens the role selection screen with the username and password that AccountLogic
        // stored at the last login, and null as the second argument.
        AccountSelectAct.start(context, null, AccountLogic.getLoginUsername(context), AccountLogic.getLoginPasword(context));
    }

    @Override
    public void startForResultUpdateUserInfoAct(Activity activity, int requestCode) {
        UpdateUserInfoAct.startForResult(activity, requestCode);
    }

    @Override
    public void startChangePasswordAct(Activity activity) {
        ChangePasswordAct.start(activity);
    }

    @Override
    public void init(Context cxt) {

    }

    @Override
    public void bindUserToken(final Context context, final String registrationId) {
        // Does nothing when no user is logged in, so a registration id that arrives before login
        // is not reported.
        if (AccountLogic.isLogin()) {
            new AccountApi();
            final Account loginInfo = AccountLogic.getLoginInfo(context);
            final Area lastLocation = AccountLogic.getLastSelectLocation(context);
            if (lastLocation != null) {
                lastLocation.getId();
            }
            // Reports the registration id under the literal "JPush" together with the stored user
            // id; the last argument is always null here.
            CommonApi.getInstance().loginCallBack("JPush", loginInfo.getUserid(), registrationId, null);
        }
    }

    @Override
    public void startLoginAct(Activity activity, boolean isVisitor) {
        LoginAct.start(activity, isVisitor);
    }

    @Override
    public void startAppGuideAct(Activity activity, boolean isFromAbout) {
        AppGuideAct.start(activity, isFromAbout);
    }
}
