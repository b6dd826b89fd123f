/*
 * Fills MainFramePresenter's @Autowired messagePushService by asking ARouter for a
 * MessagePushService. The target passed to inject must be a MainFramePresenter, or the cast
 * throws.
 */
package com.elbevik.app.xuequ.frame.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;

public class MainFramePresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainFramePresenter substitute = (MainFramePresenter)target;
    substitute.messagePushService = ARouter.getInstance().navigation(MessagePushService.class);
  }
}
