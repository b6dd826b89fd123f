/*
 * Fills FindFragment's three @Autowired router service fields by looking each one up through
 * ARouter by its interface class.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.common.router.provider.QzhtService;
import com.elbevik.app.xuequ.common.router.provider.YeyfService;

public class FindFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast without a check, so passing anything but a FindFragment throws
    // ClassCastException.
    FindFragment substitute = (FindFragment)target;
    substitute.yeyfService = ARouter.getInstance().navigation(YeyfService.class);
    substitute.qzhtService = ARouter.getInstance().navigation(QzhtService.class);
    substitute.qzhdService = ARouter.getInstance().navigation(QzhdService.class);
  }
}
