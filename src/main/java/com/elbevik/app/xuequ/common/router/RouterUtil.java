/*
 * A single static generic entry point that passes any object to ARouter, so callers never touch
 * ARouter directly.
 */
package com.elbevik.app.xuequ.common.router;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterUtil {

    /**
     * servie 服务注入
     *
     * @param service
     * @param <T>
     */
    public static <T> void injectService(T service) {
        ARouter.getInstance().inject(service);
    }

}
