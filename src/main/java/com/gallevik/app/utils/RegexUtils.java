package com.gallevik.app.utils;

import java.util.regex.Pattern;

/**
 * Input checks for mainland-China mobile numbers and 18-digit resident ID numbers.
 */
public class RegexUtils {

    /** 11 digits: 1, then 3-9, then nine more digits. */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    /**
     * 18 characters: 6-digit area code (first digit not 0), birth date yyyyMMdd from 1800-2099,
     * 3-digit sequence, then a check digit or X.
     */
    private static final String REGEX_ID_CARD18 =
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";

    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return input != null && Pattern.matches(REGEX_ID_CARD18, input);
    }

    /**
     * Masks the middle four digits of a mobile number for display, e.g. "13812345678" gives
     * "138****5678". A string without an 11-digit run is returned unchanged.
     */
    public static String phoneNumPrivacy(String phone) {
        if (phone == null) {
            return null;
        }
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
