/*
 * Supplies GarbageClassificationH5Act with its router-provided services. When inject receives the
 * activity, it looks up a FrameService through ARouter and assigns it to the activity's
 * frameService field.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.FrameService;

public class GarbageClassificationH5Act$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is stored on this injector but is not used by anything in inject.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GarbageClassificationH5Act substitute = (GarbageClassificationH5Act)target;
    substitute.frameService = ARouter.getInstance().navigation(FrameService.class);
  }
}
