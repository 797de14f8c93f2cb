package unnamed;

/**
 * What the call states use besides the session.
 */
public interface VoipDependencies {

  interface Config {

    boolean isEnabled();
  }

  VoipStatistics getStatistics();

  MediaController getMediaController();

  Config getConfig();
}
