/*
 * Formats a date with a SimpleDateFormat pattern in the US locale, so the output ignores the
 * device locale.
 */
package com.belbedor.stringchat.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
