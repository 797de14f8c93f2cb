package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.elrefen.messenger.R;
import com.elrefen.messenger.albums.ui.AlbumsListActivity;

import javax.inject.Inject;

/**
 * Download goes on to the download form (the signed-in user's albums list, whose send ends on the
 * success screen); close leaves the flow. Either way the chooser closes.
 */
public class KillPhotosFlowChooserPresenter {

    private final Activity activity;
    private final CurrentUserProvider currentUserProvider;
    private boolean closeGoesToConversations;

    @Inject
    public KillPhotosFlowChooserPresenter(Activity activity, CurrentUserProvider currentUserProvider) {
        this.activity = activity;
        this.currentUserProvider = currentUserProvider;
    }

    public void attachView(KillPhotosFlowChooserView view, boolean closeGoesToConversations) {
        this.closeGoesToConversations = closeGoesToConversations;
        view.setDownloadButtonText(activity.getString(R.string.kill_photos_download));
    }

    public boolean getCloseGoesToConversations() {
        return closeGoesToConversations;
    }

    public void onDownloadClicked() {
        // Assumes a signed-in user: the current user is read with no presence check.
        activity.startActivity(new Intent(activity, AlbumsListActivity.class).putExtra("extra_user_id",
                currentUserProvider.getCurrentUser().get().getUserId()));
        // The chooser closes after starting the albums list, so back from there skips it.
        activity.finish();
    }

    public void onClose() {
        // Only finishes; the stored flag is for whoever reads getCloseGoesToConversations.
        activity.finish();
    }
}
