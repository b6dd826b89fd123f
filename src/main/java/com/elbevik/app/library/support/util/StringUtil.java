/*
 * String checks and conversions: emptiness tests for strings and lists, number parsing that
 * returns a default instead of throwing, URL, phone and password checks, splitting into a mutable
 * list, percentage text, and finding the first run of digits. Many methods are aliases that
 * delegate to one implementation.
 */
package com.elbevik.app.library.support.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * Eleven digits starting with 1; checked after trimming.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * Letters and digits only, 6 to 12 characters, with no trimming, so surrounding spaces fail.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,12}$");

    public static boolean isEmpty(String str) {
        // No trimming: " " is not empty.
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyList(List<?> list) {
        return isEmpty(list);
    }

    public static boolean isListEmpty(List<?> list) {
        return isEmpty(list);
    }

    /**
     * True for an empty list too; only null gives false.
     */
    public static boolean isNotNull(List<?> list) {
        return list != null;
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    /**
     * 转成int，失败时返回默认值
     */
    public static int toInt(String str, int defValue) {
        if (isEmpty(str)) {
            return defValue;
        }
        try {
            // Spaces are trimmed: " 42 " gives 42, while "4.2" or out-of-range text gives
            // defValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * 转成long，失败时返回0
     */
    public static long toLong(String str) {
        if (isEmpty(str)) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int parseInt(String str) {
        return toInt(str, 0);
    }

    public static int parseInt(String str, int defValue) {
        return toInt(str, defValue);
    }

    public static int toIntOrDefault(String str, int defValue) {
        return toInt(str, defValue);
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isUrl(String url) {
        return isHttpUrl(url);
    }

    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 密码：6-12位字母或数字
     */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static ArrayList<String> split(String str, String regex) {
        ArrayList<String> list = new ArrayList<>();
        if (!isEmpty(str)) {
            // String.split takes a regex and drops trailing empty strings: "a,b,," gives [a, b],
            // and an unescaped "." matches every character and leaves an empty list.
            list.addAll(Arrays.asList(str.split(regex)));
        }
        return list;
    }

    public static List<String> splitToList(String str, String regex) {
        return split(str, regex);
    }

    /**
     * 百分比，如 getPercentage(4, 1, 0) 为 "25%"
     */
    public static String getPercentage(int total, int count, int scale) {
        if (total <= 0) {
            return "0%";
        }
        // HALF_UP at the given scale: total 3, count 1, scale 2 gives 100/3 = 33.33, so "33.33%";
        // toPlainString avoids exponent notation.
        BigDecimal percent = new BigDecimal(count * 100).divide(new BigDecimal(total), scale, RoundingMode.HALF_UP);
        return percent.toPlainString() + "%";
    }

    /**
     * 文字中的第一个数字（如 "登录奖励5积分" 中的 "5"），没有时为空串
     */
    public static String findNumber(String str) {
        // The pattern is compiled on each call; null is read as "". "a12b34" gives "12".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(str == null ? "" : str);
        return m.find() ? m.group() : "";
    }
}
