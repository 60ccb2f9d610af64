/*
 * Static helpers that convert days, hours, minutes and seconds to milliseconds; int inputs are
 * widened to long before multiplying.
 */
package timeutil;

public abstract class TimeConversions {

  public static long daysToMillis(int day) {
    // The L suffix makes the multiply run in long, so daysToMillis(30) gives 2,592,000,000, past
    // the int range.
    return day * 86400000L;
  }

  public static long hoursToMillisFloat(float hour) {
    // The cast truncates toward zero; for example, 1.5F hours gives 5,400,000.
    return (long) (hour * 3600000F);
  }

  public static long hoursToMillis(int hour) {
    return hour * 3600000L;
  }

  public static long hoursMinutesToMillis(int hour, int min) {
    return hoursToMillis(hour) + minutesToMillis(min);
  }

  public static long minutesToMillis(int min) {
    return min * 60000L;
  }

  public static long minutesSecondsToMillis(int min, int second) {
    return minutesToMillis(min) + secondsToMillis(second);
  }

  public static float secondsToMillisFloat(float second) {
    return second * 1000;
  }

  public static long secondsToMillis(int second) {
    return second * 1000L;
  }

}
