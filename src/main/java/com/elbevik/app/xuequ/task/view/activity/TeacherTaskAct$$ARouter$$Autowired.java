/*
 * Fills TeacherTaskAct's AccountService and FrameService fields by looking them up through
 * ARouter. It must run before those fields are used; when a lookup finds nothing, the field stays
 * null and the activity's null checks skip the related actions.
 */
package com.elbevik.app.xuequ.task.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.FrameService;

public class TeacherTaskAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a TeacherTaskAct, since it is cast without a check.
    TeacherTaskAct substitute = (TeacherTaskAct)target;
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
    substitute.frameService = ARouter.getInstance().navigation(FrameService.class);
  }
}
