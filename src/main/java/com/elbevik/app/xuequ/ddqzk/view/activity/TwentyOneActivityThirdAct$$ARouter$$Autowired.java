/*
 * Fills the taskService field of a TwentyOneActivityThirdAct by asking ARouter for the TaskService
 * provider; a serialization service is also looked up and kept in a field.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.TaskService;

public class TwentyOneActivityThirdAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TwentyOneActivityThirdAct substitute = (TwentyOneActivityThirdAct)target;
    // Whatever the lookup returns is assigned directly, which can be null.
    substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
  }
}
