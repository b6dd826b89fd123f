/*
 * Fills QRCodeScanAct's five @Autowired service fields by asking the ARouter instance for each
 * provider interface by class.
 */
package com.elbevik.app.xuequ.frame.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;

public class QRCodeScanAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QRCodeScanAct substitute = (QRCodeScanAct)target;
    // Each field is overwritten on every inject call with whatever navigation returns for that
    // interface; jumpTo null-checks every one of them before use.
    substitute.ddqzkService = ARouter.getInstance().navigation(DdqzkService.class);
    substitute.ddzxkService = ARouter.getInstance().navigation(DdzxkService.class);
    substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
    substitute.qzhdService = ARouter.getInstance().navigation(QzhdService.class);
    substitute.mineService = ARouter.getInstance().navigation(MineService.class);
  }
}
