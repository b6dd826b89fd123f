/*
 * Fills the @Autowired field of TeacherTaskDetailAct: inject casts the target and looks up
 * AccountService by interface type through ARouter navigation. It also fetches a
 * SerializationService, which this field does not use.
 */
package com.elbevik.app.xuequ.task.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.AccountService;

public class TeacherTaskDetailAct$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TeacherTaskDetailAct substitute = (TeacherTaskDetailAct)target;
        substitute.accountService = ARouter.getInstance().navigation(AccountService.class);
    }
}
