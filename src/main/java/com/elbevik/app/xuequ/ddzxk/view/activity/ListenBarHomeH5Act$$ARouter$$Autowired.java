/*
 * Fills ListenBarHomeH5Act's accountService field by asking ARouter for the registered
 * AccountService provider when injection is called. The serialization service is fetched too,
 * though no field here uses it.
 */
package com.elbevik.app.xuequ.ddzxk.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;

public class ListenBarHomeH5Act$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ListenBarHomeH5Act substitute = (ListenBarHomeH5Act)target;
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
  }
}
