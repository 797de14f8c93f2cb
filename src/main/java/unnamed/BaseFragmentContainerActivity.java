package unnamed;

import android.support.v4.app.Fragment;

import com.elrefen.messenger.R;

/**
 * A screen that shows fragments one over another in its {@code fragment_container}.
 */
public abstract class BaseFragmentContainerActivity extends BaseActivity {

    protected void enableUpNavigation() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Shows the fragment on the back stack, so back returns to the one before. */
    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
