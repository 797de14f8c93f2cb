package unnamed;

/**
 * Configured URLs, each under its host key.
 */
public class UrlConfig {

  public static class Entry {
    private final String url;

    public Entry(String url) {
      // Stored as given; the URL is neither parsed nor checked.
      this.url = url;
    }

    public String getUrl() {
      return url;
    }
  }
}
