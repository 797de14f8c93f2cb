package unnamed;

import com.elrefen.xmpp.data.Jid;

/**
 * Helpers over XMPP addresses.
 */
public final class JidUtils {

    private JidUtils() {
    }

    /** The user's name part, used as the nickname in rooms. */
    public static String extractNickname(String user) {
        // Parses the whole address on each call and keeps only its name.
        return new Jid(user).getName();
    }
}
