package com.norbelia.wallpaper.util;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Matches any one character outside the kept ranges, so replaceAll strips spaces, punctuation
     * and full-width digits. For example, "a b,1中" becomes "ab1中".
     */
    private static final Pattern INVALID = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5]");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern LETTERS = Pattern.compile("[a-zA-Z]");

    /**
     * Keeps Chinese characters, letters and digits.
     */
    public static String isValidString(String str) {
        return str == null ? "" : INVALID.matcher(str).replaceAll("");
    }

    public static boolean isContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    public static boolean isContainLetters(String str) {
        return str != null && LETTERS.matcher(str).find();
    }
}
