package unnamed;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.elrefen.commons.base.Optional;

/**
 * The action bar of a screen, when it has one.
 */
public class ActionBarHelper {

    public Optional<ActionBar> getActionBar(Activity activity) {
        // Absent for a non-AppCompat screen, and for one whose theme gives it no action bar.
        return activity instanceof AppCompatActivity
                ? Optional.fromNullable(((AppCompatActivity) activity).getSupportActionBar())
                : Optional.<ActionBar>absent();
    }
}
