package unnamed;

/**
 * The VoIP client, told when it goes from loaded to not loaded or back.
 */
public interface VoipClient {

  void notifyLoadStateChanged();
}
