/*
 * Starts a viewer for one moment's photo. The viewer gets the moment's URL with the image type,
 * plus the user, album, share and flag extras it reads. The result comes back to the activity's
 * onActivityResult under requestCode.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elrefen.messenger.ui.component.view.actions.models.OpenPhotoViewActionData;

/**
 * Opens a moment's photo in the device's image viewer, for a result under the given request code.
 */
public class OpenPhotoViewTask {

    private final Activity activity;
    private final OpenPhotoViewActionData data;
    private final int requestCode;

    public OpenPhotoViewTask(Activity activity, OpenPhotoViewActionData data, int requestCode) {
        this.activity = activity;
        this.data = data;
        this.requestCode = requestCode;
    }

    public void execute() {
        // The config is passed as its enum name, so the receiver must turn it back with valueOf; a
        // null config fails here.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(data.getMoment().getUrl()), "image/*")
                .putExtra("extra_user_id", data.getUserId())
                .putExtra("extra_album_id", data.getAlbumId())
                .putExtra("extra_share_id", data.getMoment().getShareId())
                .putExtra("extra_is_virtual", data.isVirtual())
                .putExtra("extra_is_moment_shared", data.isMomentShared())
                .putExtra("extra_config", data.getConfig().name());
        activity.startActivityForResult(intent, requestCode);
    }
}
