/*
 * Generated injector that fills BabyFragment's @Autowired service fields. inject casts the target
 * to BabyFragment, looks up each provider interface through the ARouter singleton, and assigns the
 * result to the matching public field.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;

public class BabyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyFragment substitute = (BabyFragment)target;
    substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
    substitute.ddqzkService = ARouter.getInstance().navigation(DdqzkService.class);
    substitute.ddzxkService = ARouter.getInstance().navigation(DdzxkService.class);
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
    substitute.qzhdService = ARouter.getInstance().navigation(QzhdService.class);
  }
}
