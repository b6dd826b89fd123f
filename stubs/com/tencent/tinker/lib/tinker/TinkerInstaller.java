/*
 * Stand-in for Tinker's TinkerInstaller (Tinker is not served): no patch is ever installed, so a
 * log implementation handed in has nothing to log and is dropped.
 */
package com.tencent.tinker.lib.tinker;

public class TinkerInstaller {

    public static void setLogIml(Object logImp) {
    }
}
