/*
 * Injects ParkChildFragment's routed dependencies: inject casts the target to ParkChildFragment
 * and assigns its accountService field from the AccountService provider that ARouter navigation
 * resolves.
 */
package com.elbevik.app.xuequ.ddzxk.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;

public class ParkChildFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a ParkChildFragment throws ClassCastException here.
    ParkChildFragment substitute = (ParkChildFragment)target;
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
  }
}
