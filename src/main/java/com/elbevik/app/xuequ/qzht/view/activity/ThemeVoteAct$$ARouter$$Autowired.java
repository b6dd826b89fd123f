/*
 * Resolves ThemeVoteAct's accountService from the ARouter singleton when inject is called with the
 * activity; the lookup may give null, which requireLogin in the activity tolerates.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;

public class ThemeVoteAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThemeVoteAct substitute = (ThemeVoteAct)target;
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
  }
}
