package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.squareup.otto.Bus;
import com.elrefen.messenger.R;
import com.elrefen.messenger.ui.events.OnAlbumNavigationDropdownSelected;

import java.util.List;

/**
 * The menu of a month header of the album screen: a tap on an option scrolls the list to the
 * moment it goes to, if loaded, and posts {@link OnAlbumNavigationDropdownSelected} (from the
 * first visible moment to that one) on the bus, so the screen loads its page.
 */
public class MomentOptionsPopup extends PopupWindow {

    public MomentOptionsPopup(Context context, final List<String> elements, final ListView list,
            final AlbumAdapter adapter, long headerId, final Bus eventBus) {
        super(context);
        ListView options = new ListView(context);
        options.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, elements));
        options.setOnItemClickListener((parent, view, index, id) -> {
            int selected = adapter.getPositionForOption(elements.get(index));
            // An option with no moment only closes the popup.
            if (selected >= 0) {
                int first = list.getFirstVisiblePosition();
                // The moment of the first visible row; 0 when that position is past the adapter's
                // rows.
                int previous = first < adapter.getCount() ? adapter.getItem(first)[0].getPosition() : 0;
                int row = adapter.getRowForPosition(selected);
                // A moment not yet loaded has no row: the list stays put, but the event still asks
                // the screen to load it.
                if (row >= 0) {
                    list.setSelection(row);
                }
                eventBus.post(new OnAlbumNavigationDropdownSelected(previous, selected));
            }
            // Closes after every tap, matched or not.
            dismiss();
        });
        options.setBackgroundResource(R.drawable.album_popup_background);
        setContentView(options);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }
}
