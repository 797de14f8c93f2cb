/*
 * Shows a dialog with a text field prefilled with the stored API endpoint. OK writes the field's
 * text back through EndpointConfigRepository over the default shared preferences, and Cancel
 * leaves it as it was.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.EditText;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;

/**
 * Developer tool: sets the API endpoint the app talks to.
 */
public class AlphaDialog extends AppCompatDialogFragment {

    public static AlphaDialog newInstance() {
        return new AlphaDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built over the default shared preferences, so the value outlives this fragment.
        final EndpointConfigRepository endpoint =
                new EndpointConfigRepository(PreferenceManager.getDefaultSharedPreferences(getContext()));
        // The OK handler saves the field's text exactly as typed, with no trimming.
        final EditText url = new EditText(getContext());
        url.setText(endpoint.getEndpoint());
        return new AlertDialog.Builder(getContext())
                .setTitle("API endpoint")
                .setView(url)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> endpoint.setEndpoint(url.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
