/*
 * Fills HomeFragment's six router-service fields. inject casts the target to HomeFragment and
 * assigns each field the result of an ARouter call keyed by that field's service interface class.
 * HomeFragment reads these fields only behind null checks.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;

public class HomeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a HomeFragment; any other object fails this cast with ClassCastException.
    HomeFragment substitute = (HomeFragment)target;
    substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
    substitute.ddqzkService = ARouter.getInstance().navigation(DdqzkService.class);
    substitute.ddzxkService = ARouter.getInstance().navigation(DdzxkService.class);
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
    substitute.qzhdService = ARouter.getInstance().navigation(QzhdService.class);
    substitute.mineService = ARouter.getInstance().navigation(MineService.class);
  }
}
