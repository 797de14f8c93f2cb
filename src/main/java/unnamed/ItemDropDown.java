package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down list of items in a popup window: a list over the subclass's adapter, in a layout of
 * the given orientation; a touch outside or back closes it.
 */
public abstract class ItemDropDown<T> extends PopupWindow {

    protected List<T> data;
    protected final ListView listView;

    /**
     * createAdapter and getItemClickListener run from this constructor, before a subclass's own
     * fields are set, so they must not read those fields.
     */
    public ItemDropDown(Context context, List<T> data, int orientation) {
        super(context);
        this.data = data;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(orientation);
        content.setFocusableInTouchMode(true);
        listView = new ListView(context);
        content.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and outside-touchable together let a touch outside or the back key dismiss the
        // popup.
        setOutsideTouchable(true);
        listView.setAdapter(createAdapter());
        listView.setOnItemClickListener(getItemClickListener());
    }

    protected abstract ItemAdapter createAdapter();

    protected abstract AdapterView.OnItemClickListener getItemClickListener();

    /** Lists the drop-down's items; subclasses give each row's view. */
    public abstract class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null data lists as empty, so getItem is not asked for a row.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id; ids shift when the data changes.
            return position;
        }
    }
}
