package com.elbevik.app.xuequ.account.util.chinamobile.util;

/**
 * Lays out a one-click login result (often JSON text) one field a line for the result dialog.
 */
public class StringFormat {

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("{", "{\n").replace(",", ",\n").replace("}", "\n}");
    }
}
