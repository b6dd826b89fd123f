/*
 * Sets every @Autowired service field of MainFrameAct to the result of ARouter.i().o(...) called
 * with that field's service interface. Until inject runs, those fields stay null, which is why
 * MainFrameAct null-checks each one before use.
 */
package com.elbevik.app.xuequ.frame.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.common.router.provider.QzhtService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;

public class MainFrameAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is stored only in this object; none of the assignments below read
    // it.
    serializationService = ARouter.i().o(SerializationService.class);
    // target must be a MainFrameAct, or the cast throws ClassCastException.
    MainFrameAct substitute = (MainFrameAct)target;
    substitute.qzhtService = ARouter.i().o(QzhtService.class);
    substitute.qzhdService = ARouter.i().o(QzhdService.class);
    substitute.taskService = ARouter.i().o(TaskService.class);
    substitute.ddzxkService = ARouter.i().o(DdzxkService.class);
    substitute.accountService = ARouter.i().o(AccountService.class);
    substitute.messagePushService = ARouter.i().o(MessagePushService.class);
  }
}
