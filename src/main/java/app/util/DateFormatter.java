/*
 * Formats dates as two-digit day, abbreviated month and four-digit year, through one shared static
 * formatter.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public static SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");

    public static String format(Date date) {
        String formatted;
        try {
            formatted = formatter.format(date);
        } catch (Exception e) {
            // Any failure, including a null date, returns the literal text null instead of
            // throwing.
            formatted = "null";
        }
        return formatted;
    }
}
