package tech.selrodor.videoediting.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates from the server are UTC, as "yyyy-MM-dd'T'HH:mm:ss" (with optional milliseconds and Z),
 * "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd". Text in none of these forms is returned unchanged.
 */
public class DateUtils {
  private static final String[] SERVER_FORMATS = {
      "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss",
      "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

  /**
   * Today as "yyyy-MM-dd" in the device's time zone.
   */
  public static String getCurrentDate() {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
  }

  /**
   * For example "5 minutes ago" or "2 days ago".
   */
  public static String toAgoTime(String serverDate) {
    Date date = parse(serverDate);
    if (date == null) {
      return serverDate;
    }
    return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(),
        System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
  }

  /**
   * For example "05 Mar 2020".
   */
  public static String formatDate(String serverDate) {
    Date date = parse(serverDate);
    if (date == null) {
      return serverDate;
    }
    return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
  }

  private static Date parse(String serverDate) {
    if (StringUtils.isEmpty(serverDate)) {
      return null;
    }
    for (String pattern : SERVER_FORMATS) {
      SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      format.setLenient(false);
      try {
        return format.parse(serverDate.trim());
      } catch (ParseException e) {
        // tries the next form
      }
    }
    return null;
  }
}
