package unnamed;

/**
 * Keeps the conversation previews it accepts.
 */
public interface PreviewFilter {

    /**
     * Return true to keep the preview; false drops it from the list.
     */
    boolean accept(ConversationPreview preview);
}
