/*
 * inject casts its target to UpdateUserInfoAct, so any other object throws ClassCastException, and
 * sets the public accountService field from ARouter.getInstance().navigation(AccountService.class).
 */
package com.elbevik.app.xuequ.account.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;

public class UpdateUserInfoAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdateUserInfoAct substitute = (UpdateUserInfoAct)target;
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
  }
}
