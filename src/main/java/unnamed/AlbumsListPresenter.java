/*
 * Drives the albums list screen. On each resume it loads the user's albums and shows them, and it
 * runs the email form that asks the backend to send the photos zipped. Submitting the form,
 * confirming the dialog and sending happen in that order, with email carrying the trimmed address
 * from the first step to the last. Backend replies arrive on the main thread. Except for the
 * send's success, they are dropped once onDestroy has cleared the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elrefen.deferred.Done;
import com.elrefen.deferred.Fail;
import com.elrefen.messenger.R;
import com.elrefen.messenger.albums.network.AlbumsApiClient;
import com.elrefen.messenger.albums.network.AlbumsListResponse;
import com.elrefen.messenger.datamodel.Album;
import com.elrefen.messenger.photos.view.DownloadPhotosSuccessActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The albums of the user the screen was started for (extra {@code extra_user_id}), from the
 * backend, and the form that asks for them all by email: an empty address is refused, another is
 * confirmed in the list's header before the request goes; once the backend takes it the success
 * screen follows. A tapped album opens the album screen.
 */
public class AlbumsListPresenter {

    private final Activity activity;
    private final AlbumsApiClient apiClient;
    private final String userId;
    private AlbumsListView view;
    private List<Album> albums;
    private String email;

    @Inject
    public AlbumsListPresenter(Activity activity, AlbumsApiClient apiClient) {
        this.activity = activity;
        this.apiClient = apiClient;
        // Read once at construction. It is null if the intent lacks the extra, and is passed as is
        // to the requests and the album screen.
        this.userId = activity.getIntent().getStringExtra("extra_user_id");
    }

    public void attachView(AlbumsListView view) {
        this.view = view;
        // The form is shown as soon as a view attaches, before any albums arrive.
        view.showDownloadForm();
    }

    /**
     * Reloads on every resume, replacing albums. The null checks in both handlers keep a reply
     * that arrives after onDestroy from touching a detached view.
     */
    public void onResume() {
        view.showLoading();
        apiClient.getAlbums(userId)
                .done((Done.UI<AlbumsListResponse>) response -> {
                    if (view != null) {
                        // Kept so onAlbumClicked can map a row index back to its album. It stays
                        // null until the first load succeeds.
                        albums = response.getAlbums();
                        view.setTitle(response.getUserName());
                        view.showAlbums(albums);
                        view.hideLoading();
                    }
                })
                .fail((Fail.UI<Exception>) error -> {
                    if (view != null) {
                        view.hideLoading();
                        view.showLoadErrorDialog();
                    }
                });
    }

    public void onEmailChanged() {
        view.clearEmailError();
    }

    /**
     * Blank or whitespace-only input such as "  " shows the error. Otherwise the trimmed address
     * is kept for onDownloadDialogConfirmed, which sends it once the user confirms.
     */
    public void onDownloadRequested(String email) {
        if (email.trim().isEmpty()) {
            view.showEmailError();
        } else {
            this.email = email.trim();
            view.showDownloadDialog();
        }
    }

    public void onDownloadDialogConfirmed() {
        apiClient.sendZippedPhotosByEmail(userId, email)
                .done((Done.UI<Void>) nothing -> {
                    // Starts the success screen from the activity whether or not a view is still
                    // attached.
                    activity.startActivity(new Intent(activity, DownloadPhotosSuccessActivity.class));
                })
                .fail((Fail.UI<Exception>) error -> {
                    if (view != null) {
                        view.showErrorDialog();
                    }
                });
    }

    public void onLegalConditionsClicked() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.albums_legal_conditions_url))));
    }

    public void onAlbumClicked(int index) {
        Album album = albums.get(index);
        // The album screen is named by a class string rather than referenced. Its extras carry the
        // user and album ids, and the type only when the album has one.
        Intent intent = new Intent()
                .setClassName(activity, "com.elrefen.messenger.albums.ui.AlbumActivity")
                .putExtra("extra_user_id", userId)
                .putExtra("extra_album_id", album.getAlbumId());
        if (album.getAlbumType() != null) {
            intent.putExtra("extra_album_type", album.getAlbumType());
        }
        activity.startActivity(intent);
    }

    /**
     * Clearing the view makes pending load replies skip the UI. Methods that use view directly
     * must not run after this.
     */
    public void onDestroy() {
        view = null;
    }
}
