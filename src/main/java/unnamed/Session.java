package unnamed;

import com.elrefen.commons.log.Logger;

/**
 * A usage session: when it started and ended, and the start time of the current session that its
 * screen entries carry.
 */
public class Session {

  protected final Logger logger = LoggerFactory.getLogger();
  /**
   * The constructor does not set this, so it stays 0 until a subclass or caller sets it.
   */
  protected long sessionStartTime;
  protected long startTime;
  protected long endTime;

  public Session(long startTime, long endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
  }
}
