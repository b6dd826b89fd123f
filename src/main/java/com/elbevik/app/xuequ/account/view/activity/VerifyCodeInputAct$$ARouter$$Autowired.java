/*
 * Fills VerifyCodeInputAct's router-injected service fields. inject casts the target and looks up
 * MessagePushService, FrameService and TaskService from the ARouter instance by interface type;
 * the activity null-checks each one before use.
 */
package com.elbevik.app.xuequ.account.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.router.provider.TaskService;

public class VerifyCodeInputAct$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a VerifyCodeInputAct, or the cast throws ClassCastException.
        VerifyCodeInputAct substitute = (VerifyCodeInputAct)target;

        substitute.messagePushService = ARouter.getInstance().navigation(MessagePushService.class);

        substitute.frameService = ARouter.getInstance().navigation(FrameService.class);
        substitute.taskService = ARouter.getInstance().navigation(TaskService.class);
    }
}
