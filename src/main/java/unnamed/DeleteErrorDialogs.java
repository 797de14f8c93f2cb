/*
 * Hands out a new DialogFragment on each call. The fragment builds an alert with a fixed title and
 * message, plus an OK button whose null listener just closes it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elrefen.messenger.R;

/**
 * The dialog the telco profile shows when its contact could not be deleted.
 */
public class DeleteErrorDialogs {

    public DialogFragment getDeleteErrorDialog() {
        return new DeleteErrorDialogFragment();
    }

    /**
     * Static and with no constructor arguments, so the fragment manager can recreate it through
     * the default constructor, for example after a configuration change.
     */
    public static class DeleteErrorDialogFragment extends DialogFragment {

        @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.telco_profile_delete_error_title)
                    .setMessage(R.string.telco_profile_delete_error_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
