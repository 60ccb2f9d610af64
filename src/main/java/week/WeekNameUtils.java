package week;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Short weekday names in the default locale, in display order for a week that starts on
 * firstDay (a Calendar day constant: 1 = Sunday ... 7 = Saturday).
 */
public class WeekNameUtils {

    public static String[] getWeekNames(int firstDay) {
        String[] shortWeekdays = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        String[] names = new String[7];
        for (int i = 0; i < 7; i++) {
            names[i] = shortWeekdays[(firstDay - 1 + i) % 7 + 1];
        }
        return names;
    }
}
