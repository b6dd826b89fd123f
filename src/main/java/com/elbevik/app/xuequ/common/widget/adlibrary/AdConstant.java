package com.elbevik.app.xuequ.common.widget.adlibrary;

/**
 * Entry animation flags of AdManager2: -11 to -18 are the fixed directions of
 * startConstantAnim; 0 to 360 is the angle, in degrees, the ad flies in from.
 */
public class AdConstant {

    public static boolean isConstantAnim(int animFlag) {
        return animFlag >= -18 && animFlag <= -11;
    }

    public static boolean isCircleAnim(int animFlag) {
        return animFlag >= 0 && animFlag <= 360;
    }
}
