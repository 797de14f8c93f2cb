package unnamed;

/**
 * The start-conversation screen's view.
 */
public interface StartConversationView {

    /** What the screen's component gives the view. */
    interface Component {
    }
}
