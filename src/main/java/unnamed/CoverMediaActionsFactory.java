package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.elrefen.messenger.R;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import javax.inject.Inject;

/**
 * The group cover's edit action: a dialog offering to take a photo or choose one, which tells the
 * listener the choice.
 */
public class CoverMediaActionsFactory {

    private final Context context;

    @Inject
    public CoverMediaActionsFactory(Context context) {
        this.context = context;
    }

    /**
     * Nothing shows until the returned command runs; each run opens a new dialog.
     */
    public ActionCommand create(final CoverMediaActionsListener listener) {
        return () -> new AlertDialog.Builder(context)
                .setItems(new CharSequence[] {context.getString(R.string.group_cover_take_photo),
                        context.getString(R.string.group_cover_choose_photo)}, (dialog, which) -> {
                    // Index 0 is the first item, take photo; any other index means choose photo,
                    // so reordering the items must be matched here.
                    if (which == 0) {
                        listener.onTakePhotoSelected();
                    } else {
                        listener.onChoosePhotoSelected();
                    }
                })
                .show();
    }
}
