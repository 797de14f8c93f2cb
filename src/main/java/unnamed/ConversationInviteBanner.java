package unnamed;

/**
 * The conversation that shows an invite banner: told when an invite can be made and when it was.
 */
public interface ConversationInviteBanner {

    void onInviteAvailable();

    void onContactInvited();
}
