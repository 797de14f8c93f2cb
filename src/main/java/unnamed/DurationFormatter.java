package unnamed;

import java.util.Locale;

/**
 * Writes a call's duration in seconds as m:ss, or h:mm:ss from an hour on, or in a given pattern of
 * minutes and seconds.
 */
public class DurationFormatter {

  /**
   * 3725 seconds gives "1:02:05" and 125 gives "2:05". Minutes wrap at 60 only because hours are
   * shown separately.
   */
  public String format(int seconds) {
    int hours = seconds / 3600;
    int minutes = seconds / 60 % 60;
    return hours > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds % 60)
        : String.format(Locale.ROOT, "%d:%02d", minutes, seconds % 60);
  }

  /**
   * The pattern gets total minutes, unwrapped, then seconds: 3725 with "%d:%02d" gives "62:05".
   */
  public String format(int seconds, String pattern) {
    return String.format(Locale.ROOT, pattern, seconds / 60, seconds % 60);
  }
}
