package unnamed;

/**
 * The wall clock, behind a class so that time can be set in tests.
 */
public class TimeProvider {

  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
