package unnamed;

/**
 * One screen shown in a session. The end time is -1 while the screen is open.
 */
public class ScreenEntry {

  /**
   * These fields are package-visible because SessionStore reads them directly.
   */
  final String name;
  final long sessionStartTime;
  private final long startTime;
  private final int screenId;
  /**
   * Comes from the tracked flag. Untracked entries are kept, but SessionStore never saves them.
   */
  private final boolean loggable;
  final String direction;
  /**
   * Stays -1 until setEndTime is called, so a screen saved while still open carries an end of -1.
   */
  private long endTime = -1;

  public ScreenEntry(String name, long sessionStartTime, long startTime, int screenId,
      boolean loggable, String direction) {
    this.name = name;
    this.sessionStartTime = sessionStartTime;
    this.startTime = startTime;
    this.screenId = screenId;
    this.loggable = loggable;
    this.direction = direction;
  }

  /**
   * Only tracked screens count as screens; untracked ones are kept but never logged.
   */
  public boolean isScreen() {
    return loggable;
  }

  public int getScreenId() {
    return screenId;
  }

  public long getStartTime() {
    return startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }
}
