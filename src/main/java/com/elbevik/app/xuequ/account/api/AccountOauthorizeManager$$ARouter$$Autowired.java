/*
 * Fills the @Autowired service fields of an AccountOauthorizeManager by asking ARouter for
 * MessagePushService and FrameService by class. inject casts its target to
 * AccountOauthorizeManager, so any other object raises ClassCastException.
 */
package com.elbevik.app.xuequ.account.api;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;

public class AccountOauthorizeManager$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountOauthorizeManager substitute = (AccountOauthorizeManager) target;
    // The manager null-checks both fields before using them.
    substitute.messagePushService = ARouter.getInstance().navigation(MessagePushService.class);
    substitute.frameService = ARouter.getInstance().navigation(FrameService.class);
  }
}
