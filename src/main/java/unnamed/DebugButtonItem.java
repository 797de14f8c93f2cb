/*
 * A debug row whose click behaviour comes from a subclass's onClick rather than a listener passed
 * in; each createView call builds a new button carrying the label given at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * A row with a button that runs {@link #onClick()}.
 */
public abstract class DebugButtonItem extends DebugItem {

    private final String label;

    public DebugButtonItem(String label) {
        this.label = label;
    }

    public abstract void onClick();

    @Override
    public View createView(Context context) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(v -> onClick());
        return button;
    }
}
