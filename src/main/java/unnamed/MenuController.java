/*
 * Holds per-item settings in sparse arrays keyed by item id, so they can be set before any menu
 * exists. setupMenu stores the menu and applies them, and each later setter except the command
 * ones reapplies at once. onOptionsItemSelected sends a tap to the command stored for the item's
 * id.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * Keeps what a screen sets on its menu items (visibility, icon, title, the command a tap runs) and
 * applies it each time the menu is built.
 */
public class MenuController {

    private final SparseBooleanArray visible = new SparseBooleanArray();
    private final SparseIntArray icons = new SparseIntArray();
    private final SparseArray<CharSequence> titles = new SparseArray<>();
    private final SparseArray<ActionCommand> commands = new SparseArray<>();
    private Menu menu;

    /** Items given a title or an icon that the menu lacks are added to it, shown in the bar. */
    public void setupMenu(Menu menu) {
        this.menu = menu;
        // Missing items are added first, so the loop below also sets their visibility and icon.
        for (int i = 0; i < titles.size(); i++) {
            if (menu.findItem(titles.keyAt(i)) == null) {
                menu.add(Menu.NONE, titles.keyAt(i), Menu.NONE, titles.valueAt(i))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            int id = item.getItemId();
            // indexOfKey tells an unset item from one set to false, so items never given a value
            // keep their own.
            if (visible.indexOfKey(id) >= 0) {
                item.setVisible(visible.get(id));
            }
            if (icons.indexOfKey(id) >= 0) {
                item.setIcon(icons.get(id));
            }
            if (titles.get(id) != null) {
                item.setTitle(titles.get(id));
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        ActionCommand command = commands.get(item.getItemId());
        // Returning false lets the caller handle items that have no command.
        if (command == null) {
            return false;
        }
        command.execute();
        return true;
    }

    public void setItemVisible(int itemId, boolean isVisible) {
        visible.put(itemId, isVisible);
        apply();
    }

    public void setVisible(int itemId, boolean isVisible) {
        setItemVisible(itemId, isVisible);
    }

    public void setActionCommand(int itemId, ActionCommand command) {
        // Nothing is reapplied here, because commands are read only when an item is tapped.
        commands.put(itemId, command);
    }

    public void setCommand(int itemId, ActionCommand command) {
        setActionCommand(itemId, command);
    }

    public void setIcon(int itemId, int icon) {
        icons.put(itemId, icon);
        apply();
    }

    public void setTitle(int itemId, CharSequence title) {
        titles.put(itemId, title);
        apply();
    }

    private void apply() {
        // Before setupMenu has run, values are only stored; they are applied when it first runs.
        if (menu != null) {
            setupMenu(menu);
        }
    }
}
