package unnamed;

/**
 * Told which way the user chose to set a group cover.
 */
public interface CoverMediaActionsListener {

    /**
     * Called from the dialog's item click, on the main thread.
     */
    void onTakePhotoSelected();

    void onChoosePhotoSelected();
}
