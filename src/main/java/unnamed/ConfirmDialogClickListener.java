/*
 * Turns a dialog button click into a call on the albums screen: create captures the activity, and
 * each click passes that activity and the clicked view to AlbumsListActivity's static
 * onConfirmDialogClick.
 */
package unnamed;

import android.view.View;

import com.elrefen.messenger.albums.ui.AlbumsListActivity;

/**
 * Passes a click to {@link AlbumsListActivity#onConfirmDialogClick}.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {

    private final AlbumsListActivity activity;

    private ConfirmDialogClickListener(AlbumsListActivity activity) {
        this.activity = activity;
    }

    public static ConfirmDialogClickListener create(AlbumsListActivity activity) {
        return new ConfirmDialogClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        AlbumsListActivity.onConfirmDialogClick(activity, view);
    }
}
