package unnamed;

import android.view.View;

import com.elrefen.messenger.ui.component.view.IndeterminateProgressButton;

/**
 * The click listener a progress button installs on itself: it hands each click to the button,
 * which passes it on only while no progress is shown.
 */
public final class ButtonClickListeners {

    private ButtonClickListeners() {
    }

    /**
     * The button is captured, and the static hook decides whether each click reaches it.
     */
    public static View.OnClickListener create(final IndeterminateProgressButton button) {
        return view -> IndeterminateProgressButton.performViewClick(button, view);
    }
}
