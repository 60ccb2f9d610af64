package common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Expiry dates of remote resources.
 */
public final class TimeUtils {

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};

    private TimeUtils() {
    }

    /**
     * Is the expiry time (a date such as "2024-12-31", or milliseconds) in the past. A blank or
     * unreadable value never expires.
     */
    public static boolean isInvalidate(String time) {
        if (time == null || time.trim().isEmpty()) {
            return false;
        }
        String value = time.trim();
        try {
            return Long.parseLong(value) < System.currentTimeMillis();
        } catch (NumberFormatException ignored) {
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                Date date = format.parse(value);
                if (date != null) {
                    return date.getTime() < System.currentTimeMillis();
                }
            } catch (ParseException ignored) {
            }
        }
        return false;
    }
}
