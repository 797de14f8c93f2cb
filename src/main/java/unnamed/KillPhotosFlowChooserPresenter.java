package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.elrefen.messenger.R;
import com.elrefen.messenger.photos.view.DownloadPhotosSuccessActivity;

import javax.inject.Inject;

/**
 * Download goes on to the success screen; close leaves the flow. Either way the chooser closes.
 */
public class KillPhotosFlowChooserPresenter {

    private final Activity activity;
    private boolean closeGoesToConversations;

    @Inject
    public KillPhotosFlowChooserPresenter(Activity activity) {
        this.activity = activity;
    }

    public void attachView(KillPhotosFlowChooserView view, boolean closeGoesToConversations) {
        this.closeGoesToConversations = closeGoesToConversations;
        view.setDownloadButtonText(activity.getString(R.string.kill_photos_download));
    }

    public boolean getCloseGoesToConversations() {
        return closeGoesToConversations;
    }

    public void onDownloadClicked() {
        activity.startActivity(new Intent(activity, DownloadPhotosSuccessActivity.class));
        activity.finish();
    }

    public void onClose() {
        activity.finish();
    }
}
