package unnamed;

/**
 * Hears a filter picked or dropped in the filters panel.
 */
public interface ItemSelectionListener {

    void onItemSelected(AudioFilter filter);

    /**
     * Called when a filter picked earlier is dropped again.
     */
    void onItemDeselected(AudioFilter filter);
}
