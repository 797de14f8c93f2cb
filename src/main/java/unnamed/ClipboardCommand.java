/*
 * Action command that copies a text, set beforehand, onto the system clipboard through the
 * application context.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import javax.inject.Inject;

/**
 * Puts the text it was given on the system clipboard.
 */
public class ClipboardCommand implements ActionCommand {

    private final Context context;
    private String text;

    @Inject
    public ClipboardCommand(@ForApplication Context context) {
        this.context = context;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Call setText first: execute reads the field as it stands and uses that text as both the
     * clip's label and its plain-text content.
     */
    @Override
    public void execute() {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
