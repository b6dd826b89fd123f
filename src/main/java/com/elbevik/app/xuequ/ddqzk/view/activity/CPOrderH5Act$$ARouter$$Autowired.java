/*
 * Fills CPOrderH5Act's @Autowired field when ARouter injection runs: inject casts the target to
 * CPOrderH5Act, so any other type throws ClassCastException, then looks up AccountService by type
 * and stores the result in accountService.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;

public class CPOrderH5Act$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CPOrderH5Act substitute = (CPOrderH5Act)target;
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
  }
}
