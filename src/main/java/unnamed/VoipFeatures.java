package unnamed;

/**
 * The VoIP features the configuration switches on or off.
 */
public interface VoipFeatures {

    boolean isVoipDisabled();
}
