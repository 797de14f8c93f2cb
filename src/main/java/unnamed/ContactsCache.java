package unnamed;

/**
 * The contacts a conversation names its participants from; a conversation is given it when created.
 */
public interface ContactsCache {
}
