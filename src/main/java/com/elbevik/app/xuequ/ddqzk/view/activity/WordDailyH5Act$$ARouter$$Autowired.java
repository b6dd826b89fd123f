/*
 * Fills WordDailyH5Act's mineService field by asking ARouter for the MineService provider. It also
 * looks up ARouter's SerializationService and keeps it in a field. The target passed to inject
 * must be a WordDailyH5Act, or the cast fails.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.MineService;

public class WordDailyH5Act$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WordDailyH5Act substitute = (WordDailyH5Act)target;
    substitute.mineService = ARouter.getInstance().navigation(MineService.class);
  }
}
