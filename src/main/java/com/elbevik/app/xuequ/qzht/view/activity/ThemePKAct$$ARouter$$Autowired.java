/*
 * Fills ThemePKAct.accountService by looking up AccountService through ARouter; the target passed
 * in must be a ThemePKAct, or the cast throws ClassCastException.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;

public class ThemePKAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThemePKAct substitute = (ThemePKAct)target;
    // The looked-up service can be null, which checkLogin handles.
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
  }
}
