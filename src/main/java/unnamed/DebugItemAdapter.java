/*
 * Backs an adapter-driven list with DebugItem rows kept in insertion order. Adding a row tells the
 * list to redraw, and each row builds its own view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a debug list, in the order they were added.
 */
public class DebugItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<DebugItem> items = new ArrayList<>();

    public DebugItemAdapter(Context context) {
        this.context = context;
    }

    public void addItem(DebugItem item) {
        items.add(item);
        // Without this the list would not show the new row until something else made it redraw.
        notifyDataSetChanged();
    }

    public DebugItem getDebugItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getDebugItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows are only ever appended, so a row keeps its position and the position can serve as
        // its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored: each call builds a new view from the row.
        return items.get(position).createView(context);
    }
}
