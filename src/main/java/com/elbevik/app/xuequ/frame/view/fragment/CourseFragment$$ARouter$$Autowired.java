/*
 * Fills CourseFragment's @Autowired provider fields: inject casts the target to CourseFragment and
 * asks ARouter for each service by its interface. Each result is assigned straight into the
 * matching public field. The target must be a CourseFragment or the cast throws
 * ClassCastException. Each field takes whatever navigation returns, and CourseFragment checks the
 * services for null before use.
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

public class CourseFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseFragment substitute = (CourseFragment)target;
    substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
    substitute.ddqzkService = ARouter.getInstance().navigation(DdqzkService.class);
    substitute.ddzxkService = ARouter.getInstance().navigation(DdzxkService.class);
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
    substitute.qzhdService = ARouter.getInstance().navigation(QzhdService.class);
    substitute.mineService = ARouter.getInstance().navigation(MineService.class);
  }
}
