/*
 * Fills MineFragment's three @Autowired service fields by asking ARouter for an implementation of
 * each service interface. The object passed to inject must be a MineFragment, or the cast throws
 * ClassCastException.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MineService;

public class MineFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineFragment substitute = (MineFragment)target;
    // Each field gets whatever ARouter returns for its interface; MineFragment checks these for
    // null before use.
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
    substitute.mineService = ARouter.getInstance().navigation(MineService.class);
    substitute.mFrameService = ARouter.getInstance().navigation(FrameService.class);
  }
}
