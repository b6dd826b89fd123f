/*
 * Stand-in for Tencent Bugly's Beta (upgrades and hot patches; the SDK's service is not
 * reachable): the switches are kept, an upgrade check finds no upgrade and no patch arrives.
 */
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public class Beta {

    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canAutoPatch;
    public static boolean canNotifyUserRestart;
    public static BetaPatchListener betaPatchListener;

    /** Asks for an upgrade: the answer is always "no upgrade", so nothing is shown. */
    public static void checkUpgrade() {
        checkUpgrade(true, false);
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }

    public static void installTinker(Object applicationLike) {
    }

    public static void unInit() {
    }
}
