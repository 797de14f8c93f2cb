/*
 * Wraps the alert provider's positive-click handling in a DialogInterface listener. Provider,
 * command and type are captured at creation and handed, with the dialog and button, to
 * dispatchPositiveClick on each click.
 */
package unnamed;

import android.content.DialogInterface;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.messenger.voip.ui.component.AlertPhoneNumberDialogProvider;

/**
 * The number alert's button: reports the alert accepted and runs its command.
 */
public final class DefaultDialogClickListener {

  private DefaultDialogClickListener() {
  }

  public static DialogInterface.OnClickListener create(AlertPhoneNumberDialogProvider provider,
      ActionCommand actionCommand, AlertPhoneNumberDialogProvider.Type type) {
    return (dialog, which) ->
        AlertPhoneNumberDialogProvider.dispatchPositiveClick(provider, actionCommand, type, dialog, which);
  }
}
