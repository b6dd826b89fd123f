/*
 * Reads a boolean preference that is true when unset, and writes it with a synchronous commit that
 * reports success.
 */
package com.elbevik.app.xuequ.module.frame.manager;

import android.content.SharedPreferences;

public class SetLogic {

    public static boolean isGprsProtected(SharedPreferences sp) {
        return sp.getBoolean("llbh", true);
    }

    public static boolean setGprsProtected(SharedPreferences sp, boolean bProtecet) {
        return sp.edit().putBoolean("llbh", bProtecet).commit();
    }
}
