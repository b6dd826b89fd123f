/*
 * Fills the @Autowired service fields of a PoetryEnlightenmentH5Act. inject casts the target to
 * that class and assigns each field the DdqzkService or MineService implementation that ARouter
 * navigation returns for that interface type. A target of any other type makes the cast throw
 * ClassCastException.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.router.provider.MineService;

public class PoetryEnlightenmentH5Act$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PoetryEnlightenmentH5Act substitute = (PoetryEnlightenmentH5Act)target;
    // The activity's handlers check both of these fields for null before using them.
    substitute.ddqzkService = ARouter.getInstance().navigation(DdqzkService.class);
    substitute.mineService = ARouter.getInstance().navigation(MineService.class);
  }
}
