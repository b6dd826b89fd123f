package com.elbevik.app.xuequ.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.FrameService;

/**
 * Sets SettingAct's two service fields to the implementations ARouter finds for their types.
 */
public class SettingAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast without a check, so passing anything other than a SettingAct throws
    // ClassCastException.
    SettingAct substitute = (SettingAct)target;
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
    substitute.frameService = ARouter.getInstance().navigation(FrameService.class);
  }
}
