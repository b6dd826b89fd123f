/*
 * Sets CollectionFragment's two @Autowired service fields by looking up each provider interface
 * through ARouter navigation when RouterUtil.injectService passes the fragment in.
 */
package com.elbevik.app.xuequ.mine.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.router.provider.QzhtService;
import com.elbevik.app.xuequ.common.router.provider.YeyfService;

public class CollectionFragment$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target is cast directly, so inject must only receive a CollectionFragment.
        CollectionFragment substitute = (CollectionFragment) target;
        substitute.yeyfService = ARouter.getInstance().navigation(YeyfService.class);
        substitute.qzhtService = ARouter.getInstance().navigation(QzhtService.class);
    }
}
