/*
 * Puts the debug details into a plain-text send intent and shows a chooser, so the user picks the
 * app that sends them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Developer tool: offers the device's debug details to an app that sends them.
 */
public class DebugInfoTask {

    private final Context context;

    @Inject
    public DebugInfoTask(@ForApplication Context context) {
        this.context = context;
    }

    public void execute() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, DebugInfoProvider.getInstance().getDetails());
        // The chooser is started from the application context, which is not an activity, so
        // startActivity needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(Intent.createChooser(send, "Debug info").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
