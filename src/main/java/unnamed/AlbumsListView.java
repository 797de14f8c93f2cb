package unnamed;

import com.elrefen.messenger.datamodel.Album;

import java.util.List;

/**
 * The albums list screen, as its presenter drives it.
 */
public interface AlbumsListView {

    void setTitle(String userName);

    void showAlbums(List<Album> albums);

    void showLoading();

    void hideLoading();

    void showDownloadForm();

    void showDownloadDialog();

    void clearEmailError();

    void showEmailError();

    void showErrorDialog();

    /**
     * For a failed album load; showErrorDialog is for a failed email request.
     */
    void showLoadErrorDialog();
}
