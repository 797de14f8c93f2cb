/*
 * Holds one activity and forwards each click, with the clicked view, to the activity's static
 * onDismissDialogClick; the private constructor leaves create as the only way to build one.
 */
package unnamed;

import android.view.View;

import com.elrefen.messenger.albums.ui.AlbumsListActivity;

/**
 * Passes a click to {@link AlbumsListActivity#onDismissDialogClick}.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    private final AlbumsListActivity activity;

    private DismissDialogClickListener(AlbumsListActivity activity) {
        this.activity = activity;
    }

    public static DismissDialogClickListener create(AlbumsListActivity activity) {
        return new DismissDialogClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        AlbumsListActivity.onDismissDialogClick(activity, view);
    }
}
