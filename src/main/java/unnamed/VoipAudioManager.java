package unnamed;

/**
 * The VoIP call's audio routing. Only handed to the debug dialog's VoIP page here, which shows it as it prints itself.
 */
public interface VoipAudioManager {
}
