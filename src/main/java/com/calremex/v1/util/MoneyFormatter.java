/*
 * Turns amounts into text: formatMoney rounds half up to two places, and format then strips
 * trailing zeros.
 */
package com.calremex.v1.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyFormatter {
    /** 50000 gives "50000", 1234.5 "1234.5". */
    public static String format(double value) {
        // toPlainString turns "50000.00" into "50000" rather than "5E+4".
        return new BigDecimal(formatMoney(value)).stripTrailingZeros().toPlainString();
    }

    /** 300 gives "300.00". */
    public static String formatMoney(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
