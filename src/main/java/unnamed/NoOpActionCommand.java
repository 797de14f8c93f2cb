/*
 * ActionCommand whose execute does nothing; a single shared instance serves as an empty command.
 */
package unnamed;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

public final class NoOpActionCommand implements ActionCommand {
    public static final NoOpActionCommand INSTANCE = new NoOpActionCommand();

    private NoOpActionCommand() {
    }

    public final void execute() {
    }
}
