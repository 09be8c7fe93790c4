package com.gallevik.app.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Exact decimal arithmetic for money and distances, through BigDecimal so that e.g. 0.1 + 0.2
 * style errors do not reach the screen.
 */
public class DecimalUtils {

    /**
     * v1 / v2 rounded half-up to scale decimals, e.g. div(1530, 1000, 1) gives 1.5.
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Formats with a DecimalFormat pattern (half-even rounding), e.g. format(850.4, "0") gives
     * "850".
     */
    public static String format(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * A percentage as a proportion, e.g. 20 gives 0.2.
     */
    public static double toProportion(double percent) {
        return new BigDecimal(Double.toString(percent)).divide(new BigDecimal(100)).doubleValue();
    }

    /**
     * Drops trailing zeros after the decimal point, and the point itself when nothing is left:
     * "20.00" gives "20", "12.50" gives "12.5", "100" stays "100".
     */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }
}
