/*
 * Adapts an AdapterView item click into a call to the albums screen's static hook, passing the
 * activity captured at creation and the click's arguments unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.elrefen.messenger.albums.ui.AlbumsListActivity;

/**
 * Passes an item click to {@link AlbumsListActivity#onAlbumItemClick}.
 */
public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    private final AlbumsListActivity activity;

    private AlbumItemClickListener(AlbumsListActivity activity) {
        this.activity = activity;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static AlbumItemClickListener create(AlbumsListActivity activity) {
        return new AlbumItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumsListActivity.onAlbumItemClick(activity, parent, view, position, id);
    }
}
