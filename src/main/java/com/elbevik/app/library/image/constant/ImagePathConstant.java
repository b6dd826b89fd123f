/*
 * Image address rules: a server image URL names its size and style before the extension
 * ("name-200_300-p.jpg"); formatPath turns it into the address for one display size.
 */
package com.elbevik.app.library.image.constant;

import android.text.TextUtils;

public class ImagePathConstant {

    /**
     * SMALL asks for the "-s" thumbnail, MID for the "-p" preview and BIG for the original, which
     * has no size run: "a-200_300-p.jpg" becomes "a.jpg". Empty input gives "".
     */
    public static String formatPath(String url, ImageShowType type) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        switch (type) {
            case SMALL:
                return url.replaceFirst("-[p|s]\\.", "-s.");
            case MID:
                return url.replaceFirst("-[p|s]\\.", "-p.");
            default:
                return url.replaceFirst("-\\d+_\\d+-[p|s]", "");
        }
    }
}
