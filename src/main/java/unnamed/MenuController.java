package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
<<<<<<< HEAD
import android.util.SparseIntArray;
=======
>>>>>>> w4-profile
import android.view.Menu;
import android.view.MenuItem;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
<<<<<<< HEAD
 * Keeps what a screen sets on its menu items (visibility, icon, title, the command a tap runs) and
 * applies it each time the menu is built.
=======
 * Keeps which of a screen's menu items show and what each runs; a menu set up (again, after
 * invalidation) gets the items' state, and a selected item runs its command.
>>>>>>> w4-profile
 */
public class MenuController {

    private final SparseBooleanArray visible = new SparseBooleanArray();
<<<<<<< HEAD
    private final SparseIntArray icons = new SparseIntArray();
    private final SparseArray<CharSequence> titles = new SparseArray<>();
=======
>>>>>>> w4-profile
    private final SparseArray<ActionCommand> commands = new SparseArray<>();
    private Menu menu;

    public void setupMenu(Menu menu) {
        this.menu = menu;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
<<<<<<< HEAD
            int id = item.getItemId();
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

=======
            item.setVisible(visible.get(item.getItemId(), item.isVisible()));
        }
    }

    public void setVisible(int itemId, boolean isVisible) {
        visible.put(itemId, isVisible);
        MenuItem item = menu == null ? null : menu.findItem(itemId);
        if (item != null) {
            item.setVisible(isVisible);
        }
    }

    public void setCommand(int itemId, ActionCommand command) {
        commands.put(itemId, command);
    }

    /** True when the item has a command, which has run. */
>>>>>>> w4-profile
    public boolean onOptionsItemSelected(MenuItem item) {
        ActionCommand command = commands.get(item.getItemId());
        if (command == null) {
            return false;
        }
        command.execute();
        return true;
    }
<<<<<<< HEAD

    public void setItemVisible(int itemId, boolean isVisible) {
        visible.put(itemId, isVisible);
        apply();
    }

    public void setVisible(int itemId, boolean isVisible) {
        setItemVisible(itemId, isVisible);
    }

    public void setActionCommand(int itemId, ActionCommand command) {
        commands.put(itemId, command);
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
        if (menu != null) {
            setupMenu(menu);
        }
    }
=======
>>>>>>> w4-profile
}
