/*
 * Builds a dialog click listener that hands the provider, the command and the type, with the
 * dialog and pressed button, to the provider's dispatchPositiveClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.messenger.voip.ui.component.AlertPhoneNumberDialogProvider;

/**
 * The upsell alert's button: reports the upsell accepted and runs its command.
 */
public final class UpsellDialogClickListener {

  private UpsellDialogClickListener() {
  }

  public static DialogInterface.OnClickListener create(AlertPhoneNumberDialogProvider provider,
      ActionCommand actionCommand, AlertPhoneNumberDialogProvider.Type type) {
    // Each create returns a new lambda holding its own three arguments.
    return (dialog, which) ->
        AlertPhoneNumberDialogProvider.dispatchPositiveClick(provider, actionCommand, type, dialog, which);
  }
}
