package unnamed;

/**
 * A screen part that acts when its host gets a back press.
 */
public interface BackPressListener {

    /**
     * Returns nothing, so the host cannot learn whether the press was handled.
     */
    void onBackPressed();
}
