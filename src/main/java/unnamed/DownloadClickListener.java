/*
 * Forwards each click, with its view, to the static AlbumsListActivity.onDownloadClick for the
 * activity captured at creation; the private constructor leaves create as the only way to build
 * one.
 */
package unnamed;

import android.view.View;

import com.elrefen.messenger.albums.ui.AlbumsListActivity;

/**
 * Passes a click to {@link AlbumsListActivity#onDownloadClick}.
 */
public final class DownloadClickListener implements View.OnClickListener {

    private final AlbumsListActivity activity;

    private DownloadClickListener(AlbumsListActivity activity) {
        this.activity = activity;
    }

    public static DownloadClickListener create(AlbumsListActivity activity) {
        return new DownloadClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        AlbumsListActivity.onDownloadClick(activity, view);
    }
}
