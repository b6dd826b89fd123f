/*
 * Fills VisitorSelectClassPresenter's @Autowired field through ARouter. inject looks up
 * MessagePushService by class and assigns it to the target's messagePushService field. It also
 * fetches a SerializationService into its own field.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;

public class VisitorSelectClassPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a VisitorSelectClassPresenter, otherwise this cast throws a
    // ClassCastException.
    VisitorSelectClassPresenter substitute = (VisitorSelectClassPresenter)target;
    substitute.messagePushService = ARouter.getInstance().navigation(MessagePushService.class);
  }
}
