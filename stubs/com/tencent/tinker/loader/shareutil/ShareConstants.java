/*
 * Stand-in for Tinker's ShareConstants (Tinker is not served): the flag value that enables every
 * patch kind (dex, native libraries, resources).
 */
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {
    public static final int TINKER_ENABLE_ALL = 0x0F;
}
