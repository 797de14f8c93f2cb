package unnamed;

/**
 * Gives the VoIP engine's current configuration.
 */
public interface SdkProvider {

    VoipConfig getVoipConfig();
}
