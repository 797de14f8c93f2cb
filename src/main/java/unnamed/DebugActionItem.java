package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * A row with a button that hands its click to the given listener.
 */
public class DebugActionItem extends DebugItem {

    private final String label;
    private final View.OnClickListener action;

    public DebugActionItem(String label, View.OnClickListener action) {
        this.label = label;
        this.action = action;
    }

    /**
     * Builds a new button on each call; all of them share the one listener.
     */
    @Override
    public View createView(Context context) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(action);
        return button;
    }
}
