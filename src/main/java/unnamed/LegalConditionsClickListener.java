/*
 * Holds the activity and forwards each click, together with the clicked view, to the activity's
 * static handler. The constructor is private, so the static create method is the only way to make
 * one.
 */
package unnamed;

import android.view.View;

import com.elrefen.messenger.albums.ui.AlbumsListActivity;

/**
 * Passes a click to {@link AlbumsListActivity#onLegalConditionsClick}.
 */
public final class LegalConditionsClickListener implements View.OnClickListener {

    private final AlbumsListActivity activity;

    private LegalConditionsClickListener(AlbumsListActivity activity) {
        this.activity = activity;
    }

    public static LegalConditionsClickListener create(AlbumsListActivity activity) {
        return new LegalConditionsClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        AlbumsListActivity.onLegalConditionsClick(activity, view);
    }
}
