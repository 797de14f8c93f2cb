package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The base of the Wear app's screens that hold fragments.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
