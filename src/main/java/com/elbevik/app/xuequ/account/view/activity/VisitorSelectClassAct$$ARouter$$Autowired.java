/*
 * Sets VisitorSelectClassAct.frameService by casting the target and looking up FrameService
 * through the ARouter instance by interface type.
 */
package com.elbevik.app.xuequ.account.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.FrameService;

public class VisitorSelectClassAct$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // Any other target type makes this cast throw ClassCastException.
        VisitorSelectClassAct substitute = (VisitorSelectClassAct)target;
        substitute.frameService = ARouter.getInstance().navigation(FrameService.class);
    }
}
