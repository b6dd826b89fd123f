/*
 * Injects GameActivity's router-supplied services. inject casts the target to GameActivity, looks
 * up each provider interface through ARouter navigation, and assigns the result to the matching
 * field. Those fields must stay public and non-final for the assignments to compile.
 */
package com.elbevik.app.xuequ.ddqzk.view.game;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.router.provider.PayService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;

public class GameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GameActivity substitute = (GameActivity)target;
    // Each service is looked up by interface type; GameActivity checks most of them for null
    // before use.
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
    substitute.mineService = ARouter.getInstance().navigation(MineService.class);
    substitute.payService = ARouter.getInstance().navigation(PayService.class);
    substitute.ddzxkService = ARouter.getInstance().navigation(DdzxkService.class);
    substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
    substitute.frameService = ARouter.getInstance().navigation(FrameService.class);
  }
}
