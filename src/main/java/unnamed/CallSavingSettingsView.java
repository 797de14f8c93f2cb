package unnamed;

/**
 * The call-saving settings screen as its presenter drives it.
 */
public interface CallSavingSettingsView {

    void showEnabledDescription();

    void showDisabledDescription();

    void checkSwitch();

    void uncheckSwitch();

    /**
     * Shown on any failed backend call and hidden by the next success.
     */
    void showSnackbar();

    void hideSnackbar();
}
