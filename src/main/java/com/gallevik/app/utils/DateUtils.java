package com.gallevik.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date conversions with SimpleDateFormat patterns, in the default time zone.
 */
public class DateUtils {

    /** Pattern of {@link #longToString(long)}. */
    private static final String PATTERN_DATE = "yyyy-MM-dd";

    /**
     * The date moved by amount units of the Calendar field, e.g. (2024-01-15, MONTH, 6) gives
     * 2024-07-15.
     */
    public static Calendar calDate(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar;
    }

    public static String date2Str(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String getCurDateStr(String pattern) {
        return date2Str(new Date(), pattern);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd".
     */
    public static String longToString(long time) {
        return date2Str(new Date(time), PATTERN_DATE);
    }

    /**
     * Epoch milliseconds in the given pattern, e.g. "yyyy-MM-dd HH:mm". ParseException is part of
     * the signature its callers catch.
     */
    public static String longToString(long time, String pattern) throws ParseException {
        return date2Str(new Date(time), pattern);
    }

    /**
     * Parses the text with the pattern; null when it does not match.
     */
    public static Date str2Date(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
