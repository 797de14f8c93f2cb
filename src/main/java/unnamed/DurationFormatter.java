package unnamed;

import javax.inject.Inject;

/**
 * Formats a call's duration; the in-call number display holds one and calls none of its members.
 */
public class DurationFormatter {

  @Inject
  public DurationFormatter() {
  }
}
