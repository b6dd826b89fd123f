/*
 * Looks up TaskService through ARouter and assigns it to the target activity's taskService field.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.TaskService;

public class TwentyOneAtcivityAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a TwentyOneAtcivityAct, or this cast throws ClassCastException.
    TwentyOneAtcivityAct substitute = (TwentyOneAtcivityAct)target;
    substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
  }
}
