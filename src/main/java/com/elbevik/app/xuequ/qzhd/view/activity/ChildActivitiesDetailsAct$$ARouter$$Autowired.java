/*
 * Sets the activity's two @Autowired service fields by asking ARouter for the TaskService and
 * AccountService providers, after casting the untyped target; it also looks up a serialization
 * service into its own field.
 */
package com.elbevik.app.xuequ.qzhd.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;

public class ChildActivitiesDetailsAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChildActivitiesDetailsAct substitute = (ChildActivitiesDetailsAct)target;
    substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
  }
}
