/*
 * Application entry class that starts Tinker with every patch type enabled and hands the app's
 * lifecycle to the AppContextLike delegate through TinkerLoader.
 */
package com.elbevik.app.xuequ;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class AppContext extends TinkerApplication {

    public AppContext() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.elbevik.app.xuequ.AppContextLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
