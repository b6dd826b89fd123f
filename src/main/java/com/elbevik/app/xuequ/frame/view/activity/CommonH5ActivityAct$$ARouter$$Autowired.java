/*
 * Gives CommonH5ActivityAct its router services. Each service interface is looked up through
 * ARouter navigation, and the result is written straight into the matching public field on the
 * target.
 */
package com.elbevik.app.xuequ.frame.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.router.provider.PayService;

public class CommonH5ActivityAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a CommonH5ActivityAct; any other object throws
    // ClassCastException.
    CommonH5ActivityAct substitute = (CommonH5ActivityAct)target;
    // Each field receives whatever navigation returns, and that can be null when no provider is
    // registered. This is why the activity null-checks these services before use.
    substitute.ddqzkService = ARouter.getInstance().navigation(DdqzkService.class);
    substitute.mineService = ARouter.getInstance().navigation(MineService.class);
    substitute.payService = ARouter.getInstance().navigation(PayService.class);
    substitute.frameService = ARouter.getInstance().navigation(FrameService.class);
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
  }
}
