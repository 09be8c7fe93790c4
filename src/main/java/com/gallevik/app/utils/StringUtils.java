package com.gallevik.app.utils;

public class StringUtils {

    /**
     * Lower-cases the first character only, e.g. "Positive" gives "positive".
     */
    public static String firstLowerCase(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return Character.toLowerCase(str.charAt(0)) + str.substring(1);
    }
}
