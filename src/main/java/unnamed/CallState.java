package unnamed;

/**
 * The current VoIP call's state. Only handed to the debug dialog's VoIP page here, which shows it as it prints itself.
 */
public interface CallState {
}
