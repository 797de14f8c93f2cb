package unnamed;

/**
 * A voice filter the call screen offers: its name and the address of its picture.
 */
public interface VoiceCallFilter {

  String getName();

  /**
   * The pager adapter turns a null address into an empty string.
   */
  String getIconUrl();
}
