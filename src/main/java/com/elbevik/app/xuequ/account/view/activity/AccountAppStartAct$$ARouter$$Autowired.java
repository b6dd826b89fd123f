/*
 * Fills the three routed service fields of AccountAppStartAct by asking ARouter for each provider
 * interface. inject also looks up a SerializationService and keeps it in its own field. The target
 * must be an AccountAppStartAct, or the cast throws, and the activity checks each service for null
 * before using it.
 */
package com.elbevik.app.xuequ.account.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;

public class AccountAppStartAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountAppStartAct substitute = (AccountAppStartAct)target;
    substitute.messagePushService = ARouter.getInstance().navigation(MessagePushService.class);
    substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
    substitute.frameService = ARouter.getInstance().navigation(FrameService.class);
  }
}
