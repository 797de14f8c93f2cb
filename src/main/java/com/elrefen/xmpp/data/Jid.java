package com.elrefen.xmpp.data;

/**
 * An XMPP address, name@domain/resource; the name and resource may be absent.
 */
public class Jid implements java.io.Serializable {

    private final String jid;

    public Jid(String jid) {
        this.jid = jid;
    }

    /** The part before '@' (the whole bare address if there is none). */
    public String getName() {
        // For example, "user@host/res" gives "user", and "host" gives "host".
        String bare = bare();
        int at = bare.indexOf('@');
        return at < 0 ? bare : bare.substring(0, at);
    }

    /** The part after '@' and before '/', or "" if there is no '@'. */
    public String getDomain() {
        String bare = bare();
        int at = bare.indexOf('@');
        // For example, "user@host/res" gives "host".
        return at < 0 ? "" : bare.substring(at + 1);
    }

    /** The part before '@', or null if there is none. */
    public String node() {
        String bare = bare();
        int at = bare.indexOf('@');
        // Unlike getName, this is null when there is no '@'. For example, "host" gives null.
        return at < 0 ? null : bare.substring(0, at);
    }

    /** The bare address (no resource), lower-cased, as JIDs are compared. */
    public String toSanitizedString() {
        // ROOT locale so that lower-casing does not depend on the device language.
        return bare().toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * Whether calls to this address skip TURN relays: phone numbers (the {@code msisdn.} domains)
     * are reached through the operator's gateway, which is reachable without a relay.
     */
    public boolean excludesTurn() {
        return getDomain().startsWith("msisdn.");
    }

    /** Whether this is a phone number's address (an {@code msisdn.} domain). */
    public boolean isPhoneJid() {
        return getDomain().startsWith("msisdn.");
    }

    public String asString() {
        return jid;
    }

    private String bare() {
        // The first '/' starts the resource; any later '/' stays inside it.
        int slash = jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    @Override
    public boolean equals(Object other) {
        // Compares the whole string as given, so case and resource both count, unlike in
        // toSanitizedString.
        return other instanceof Jid && jid.equals(((Jid) other).jid);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: both use the whole string.
        return jid.hashCode();
    }

    @Override
    public String toString() {
        return jid;
    }
}
