/*
 * Fills the activity's @Autowired account service through ARouter when inject is called; it also
 * fetches and stores the serialization service.
 */
package com.elbevik.app.xuequ.yeyf.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;

public class EduDetailsAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an EduDetailsAct, or the cast throws ClassCastException.
    EduDetailsAct substitute = (EduDetailsAct)target;
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
  }
}
