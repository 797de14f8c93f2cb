package unnamed;

/**
 * The VoIP call manager. Only handed to the debug dialog's VoIP page here, which shows it as it prints itself.
 */
public interface VoipManager {
}
