package unnamed;

/**
 * The screen that tells the user the photo download was requested.
 */
public interface DownloadPhotosSuccessView {

    /**
     * The presenter calls one of the two layout methods before setting the texts.
     */
    void showBigPictureLayout();

    void showSmallPictureLayout();

    void setTitle(String title);

    void setDescription(String description);

    void setButtonText(String buttonText);
}
