/*
 * Builds a colon-separated local timestamp of day, month, year, hour, minute and second from the
 * current Calendar.
 */
package notification;

import java.util.Calendar;

public final class TimestampUtils {
  public static int[] months = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

  public static String getTimestamp() {
    Calendar calendar = Calendar.getInstance();
    // months turns the zero-based Calendar month into 1 to 12, and no field is zero-padded, so
    // minute five prints as 5.
    return calendar.get(5) + ":" + months[calendar.get(2)] + ":" + calendar.get(1) + ":" + calendar.get(11) + ":" + calendar.get(12) + ":" + calendar.get(13);
  }
}
