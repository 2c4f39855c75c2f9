/*
 * Formats numbers for display with DecimalFormat. formatDecimal3 and formatDecimal1 keep up to
 * three and one fractional digits. formatCount shows small counts as plain integers and larger
 * ones in units of ten thousand with a "w" suffix.
 */
package com.garrilix.common.utils;

import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatUtil {
    static {
        Locale locale = Locale.CHINA;
    }

    public static String formatDecimal3(double input) {
        // Up to three decimals, with trailing zeros dropped: 2.5 gives "2.5" and 3.0 gives "3".
        // The default HALF_EVEN rounding and default-locale symbols apply.
        DecimalFormat format = new DecimalFormat("#.###");
        return format.format(input);
    }

    public static String formatDecimal1(double input) {
        DecimalFormat format = new DecimalFormat("#.#");
        return format.format(input);
    }

    public static String formatCount(int input) {
        String num = "0";
        if (input < 0) {
            return num;
        } else if (input >= 10000) {
            // Example: 12,340 becomes 1.234 and then "1.2w", while 20,000 becomes "2w". Negative
            // inputs return "0" above.
            num = formatDecimal1(input / 10000.0)+"w";
        }else{
            num = String.valueOf(input);
        }
        return num;
    }
}
