/*
 * Stand-in for Tinker's com.tencent.tinker.entry.DefaultApplicationLike (Tinker is not served):
 * the newer package name of the loader.app class, which does the work.
 */
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Intent;

public class DefaultApplicationLike extends com.tencent.tinker.loader.app.DefaultApplicationLike {

    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }
}
