/*
 * Sets every @Autowired service field of MainFrameAct to the result of ARouter.getInstance().navigation(...) called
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
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a MainFrameAct, or the cast throws ClassCastException.
    MainFrameAct substitute = (MainFrameAct)target;
    substitute.qzhtService = ARouter.getInstance().navigation(QzhtService.class);
    substitute.qzhdService = ARouter.getInstance().navigation(QzhdService.class);
    substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
    substitute.ddzxkService = ARouter.getInstance().navigation(DdzxkService.class);
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
    substitute.messagePushService = ARouter.getInstance().navigation(MessagePushService.class);
  }
}
