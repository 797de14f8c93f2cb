package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * Keeps which of a screen's menu items show and what each runs; a menu set up (again, after
 * invalidation) gets the items' state, and a selected item runs its command.
 */
public class MenuController {

    private final SparseBooleanArray visible = new SparseBooleanArray();
    private final SparseArray<ActionCommand> commands = new SparseArray<>();
    private Menu menu;

    public void setupMenu(Menu menu) {
        this.menu = menu;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        ActionCommand command = commands.get(item.getItemId());
        if (command == null) {
            return false;
        }
        command.execute();
        return true;
    }
}
