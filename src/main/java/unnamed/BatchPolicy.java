package unnamed;

/**
 * Says whether conversation previews are loaded page by page.
 */
public interface BatchPolicy {

    /**
     * True when previews should be loaded page by page.
     */
    boolean shouldProcessInBatches();
}
