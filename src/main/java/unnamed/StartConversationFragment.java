package unnamed;

import android.support.v4.app.Fragment;

/**
 * The start-conversation screen's content, shown in its fragment container.
 */
public class StartConversationFragment extends Fragment {

    /** What the hosting screen's component gives this fragment. */
    public interface Component {
    }
}
