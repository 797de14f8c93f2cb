/*
 * Shows a dialog titled with the intercepted number that offers two ways to place the call. The
 * pick goes to the hosting OutgoingCallChooserActivity as a call type plus the parsed phone.
 * Cancelling tells the host, through its dismiss listener, to close.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elrefen.messenger.R;
import com.elrefen.messenger.voip.feature.osintegration.ui.view.AlertCallPreferences;
import com.elrefen.messenger.voip.feature.osintegration.ui.view.OutgoingCallChooserActivity;

/**
 * Asks how to place an intercepted call: with the app or with the mobile network. The choice goes
 * to the chooser screen; backing out closes it.
 */
public class OutgoingCallDialog extends DialogFragment {

  private static final String NUMBER = "number";

  public static OutgoingCallDialog newInstance(String number) {
    OutgoingCallDialog dialog = new OutgoingCallDialog();
    Bundle args = new Bundle();
    // The number lives in the arguments so it survives the fragment being recreated, for example
    // on rotation.
    args.putString(NUMBER, number);
    dialog.setArguments(args);
    return dialog;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    final String number = getArguments().getString(NUMBER);
    // The dialog only works inside OutgoingCallChooserActivity; any other host fails this cast.
    final OutgoingCallChooserActivity activity = (OutgoingCallChooserActivity) getActivity();
    // Item order matters: index 0 (the app entry) maps to the app call type and any other index to
    // GSM_CALL.
    return new AlertDialog.Builder(activity)
        .setTitle(number)
        .setItems(new CharSequence[] {getString(R.string.outgoing_call_dialog_app),
            getString(R.string.outgoing_call_dialog_mobile)}, (dialog, which) ->
            activity.startCallWithType(which == 0 ? AlertCallPreferences.Type.VOZ_DIGITAL_CALL
                : AlertCallPreferences.Type.GSM_CALL, activity.phoneParser.parse(number)))
        .create();
  }

  /**
   * Back or a touch outside only cancels; the host must implement OnDismissListener, which it uses
   * to close itself.
   */
  @Override public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
  }

  public interface DialogComponent {
  }
}
