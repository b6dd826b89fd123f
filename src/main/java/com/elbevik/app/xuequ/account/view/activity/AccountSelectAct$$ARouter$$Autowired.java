/*
 * Fills the @Autowired service fields of AccountSelectAct by asking ARouter for each provider
 * interface by its class. Each call to inject overwrites all three fields.
 */
package com.elbevik.app.xuequ.account.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;

public class AccountSelectAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not an AccountSelectAct.
    AccountSelectAct substitute = (AccountSelectAct)target;
    substitute.messagePushService = ARouter.getInstance().navigation(MessagePushService.class);
    substitute.frameService = ARouter.getInstance().navigation(FrameService.class);
    substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
  }
}
