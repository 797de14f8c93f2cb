package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps registered URLs to the names screens showing them are tracked under.
 */
public class UrlMapper {

  private final Map<String, String> urlNames = new HashMap<String, String>();

  public synchronized void register(Map<String, String> urlNames) {
    // A URL registered again takes the newer name; lookups match the exact string.
    this.urlNames.putAll(urlNames);
  }

  /**
   * Returns null for a URL that was never registered.
   */
  public synchronized String map(String url) {
    return urlNames.get(url);
  }
}
