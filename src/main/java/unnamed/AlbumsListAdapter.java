/*
 * Backs a list of albums. Each row is recycled when possible or else inflated, then shows the
 * album's title and a pluralized photo count. The list is held by reference and can be swapped
 * with setAlbums, and an item's id is just its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.datamodel.Album;

import java.util.List;

/**
 * One row per album: its title and how many photos it holds.
 */
public class AlbumsListAdapter extends BaseAdapter {

    private final Context context;
    private List<Album> albums;

    public AlbumsListAdapter(Context context, List<Album> albums) {
        this.context = context;
        this.albums = albums;
    }

    /**
     * Only replaces the reference; the list redraws once the caller notifies the adapter of the
     * change.
     */
    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Album getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its two texts are reset. A new row is inflated
        // without attaching, since the list adds it itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.albums_list_item, parent, false);
        // The photo count goes to getQuantityString twice: once to choose the plural form and once
        // as the format argument, so 1 picks the singular text with "1" filled in.
        Album album = getItem(position);
        ((TextView) row.findViewById(R.id.album_title)).setText(album.getTitle());
        ((TextView) row.findViewById(R.id.album_count)).setText(context.getResources()
                .getQuantityString(R.plurals.albums_photo_count, album.getCount(), album.getCount()));
        return row;
    }
}
