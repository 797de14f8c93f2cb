package unnamed;

/**
 * The screen that offers to download the photos before they go.
 */
public interface KillPhotosFlowChooserView {

    /**
     * Set when the presenter attaches the view.
     */
    void setDownloadButtonText(String title);
}
