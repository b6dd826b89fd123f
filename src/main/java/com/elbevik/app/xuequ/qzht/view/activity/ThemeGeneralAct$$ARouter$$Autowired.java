/*
 * Carries out the @Autowired injection for ThemeGeneralAct by looking up an AccountService through
 * ARouter.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;

public class ThemeGeneralAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThemeGeneralAct substitute = (ThemeGeneralAct)target;
    // Stores null if no AccountService provider is registered.
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
  }
}
