/*
 * Shows a feedback dialog for one kind of phone-number alert and routes its button clicks to the
 * native call launcher. showDialog creates a FeedbackProvider for the activity, picks the positive
 * button label and listener by alert kind, shows the toast with the given text and then attaches
 * the dismiss listener. The static dispatch methods give outside code, such as the click listeners
 * that receive this instance, a way into the private click handlers.
 */
package com.elrefen.messenger.voip.ui.component;

import com.elrefen.messenger.R;
import android.app.Activity;
import android.content.DialogInterface;

import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.ui.feedback.FeedbackProvider;

import unnamed.DefaultDialogClickListener;
import unnamed.FeedbackProviderFactory;
import unnamed.NativeCallLauncher;
import unnamed.UpsellDialogClickListener;

public class AlertPhoneNumberDialogProvider {

  /**
   * Each alert kind carries the string resource id that showDialog passes to makeFeedbackToast.
   */
  public enum Type {
    INVALID_NUMBER(R.string.phone_alert_invalid_number),
    VALID_NUMBER_WITH_VOZ_DIGITAL_UPSELL(R.string.phone_alert_upsell),
    COUNTRY_NOT_SUPPORTED_FOR_VOZ_DIGITAL(R.string.phone_alert_country_not_supported),
    VOZ_DIGITAL_NOT_AVAILABLE(R.string.phone_alert_voip_not_available);

    private final int contentDescriptionTextId;

    Type(int contentDescriptionTextId) {
      this.contentDescriptionTextId = contentDescriptionTextId;
    }

    public int getContentDescriptionTextId() {
      return contentDescriptionTextId;
    }
  }

  private final NativeCallLauncher actionHandler;
  private FeedbackProviderFactory feedbackProviderFactory;

  public AlertPhoneNumberDialogProvider(
      NativeCallLauncher actionHandler,
      FeedbackProviderFactory feedbackProviderFactory) {
    this.actionHandler = actionHandler;
    this.feedbackProviderFactory = feedbackProviderFactory;
  }

  public void showDialog(
      DialogInterface.OnDismissListener onDismissListener,
      final Type type,
      String text,
      Activity activity,
      final ActionCommand actionCommand) {
    FeedbackProvider feedbackProvider = feedbackProviderFactory.create(activity);
    int positiveButtonTextId;
    DialogInterface.OnClickListener positiveClickListener;

    // Only the upsell kind gets the upsell action label and its own listener; every other kind
    // falls through to the plain OK label and the default listener.
    if (Type.VALID_NUMBER_WITH_VOZ_DIGITAL_UPSELL.equals(type)) {
      positiveButtonTextId = R.string.phone_alert_upsell_action;
      positiveClickListener = UpsellDialogClickListener.create(this, actionCommand, type);
    } else {
      positiveButtonTextId = R.string.voip_alert_ok;
      positiveClickListener = DefaultDialogClickListener.create(this, actionCommand, type);
    }

    // setOnDismissListener is applied to what show returns, so the dismiss listener is attached
    // only after the dialog is already on screen.
    feedbackProvider.makeFeedbackToast(type.getContentDescriptionTextId())
        .withMessage(text)
        .withPositiveButton(positiveButtonTextId, positiveClickListener)
        .show()
        .setOnDismissListener(onDismissListener);
  }

  /**
   * The dialog and button arguments are accepted but never read.
   */
  private void onPositiveClick(
      final ActionCommand actionCommand,
      final Type type,
      DialogInterface value,
      int whichButton) {

    // A null command makes the click do nothing at all; otherwise the launcher is told about the
    // positive action before the command runs.
    if (actionCommand != null) {
      actionHandler.notifyPositiveAction(type);

      actionCommand.execute();
    }
  }

  /**
   * The negative path only notifies the launcher and never runs the command, and it too does
   * nothing when no command was given.
   */
  private void onNegativeClick(final ActionCommand actionCommand, final Type type,
      DialogInterface value, int whichButton) {
    if (actionCommand != null) {
      actionHandler.notifyNegativeAction(type);
    }
  }

  /**
   * Forwards to the private handler of the given instance; a null instance throws
   * NullPointerException.
   */
  public static void dispatchPositiveClick(AlertPhoneNumberDialogProvider instance,
      ActionCommand actionCommand, Type type, DialogInterface value, int whichButton) {
    instance.onPositiveClick(actionCommand, type, value, whichButton);
  }

  public static void dispatchNegativeClick(AlertPhoneNumberDialogProvider instance,
      ActionCommand actionCommand, Type type, DialogInterface value, int whichButton) {
    instance.onNegativeClick(actionCommand, type, value, whichButton);
  }
}
