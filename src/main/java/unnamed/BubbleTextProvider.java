package unnamed;

/**
 * An adapter that names each position for the fast scroller's bubble (e.g. the initial of the
 * contact at that row).
 */
public interface BubbleTextProvider {

    /**
     * Called with an adapter position; returns the text shown in the scroller's bubble.
     */
    CharSequence getBubbleText(int position);
}
