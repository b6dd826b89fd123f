/*
 * ARouter injector for GuangDongHJYLoginH5Act: inject casts the target and fills its taskService
 * and frameService fields from ARouter. A lookup may yield null, and the activity checks for that
 * before it uses either service.
 */
package com.elbevik.app.xuequ.account.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;

public class GuangDongHJYLoginH5Act$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type fails here with ClassCastException.
    GuangDongHJYLoginH5Act substitute = (GuangDongHJYLoginH5Act)target;
    substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
    substitute.frameService = ARouter.getInstance().navigation(FrameService.class);
  }
}
