/*
 * Shows one centred line of text in place of an empty list, chosen by the origin given at
 * creation. NO_CLOUDCONTACTS gets the no-contacts message and any other origin gets the
 * no-search-results message. The origin is kept in the fragment's arguments, so it survives the
 * fragment being recreated.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.search.domain.EmptyCaseOrigin;

/**
 * Says why a list is empty: no contacts at all, or nothing found for a search.
 */
public class EmptyCaseFragment extends Fragment {

    private static final String ORIGIN = "origin";

    /**
     * This is the only place the origin is set. A fragment made with the plain constructor has no
     * arguments, and onCreateView can't read an origin from them.
     */
    public static EmptyCaseFragment newInstance(EmptyCaseOrigin origin) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ORIGIN, origin);
        EmptyCaseFragment fragment = new EmptyCaseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView message = new TextView(getContext());
        message.setGravity(Gravity.CENTER);
        switch ((EmptyCaseOrigin) getArguments().getSerializable(ORIGIN)) {
            case NO_CLOUDCONTACTS:
                message.setText(R.string.empty_case_no_cloudcontacts);
                break;
            default:
                message.setText(R.string.empty_case_search);
                break;
        }
        return message;
    }

    /** What a hosting screen's component gives this fragment. */
    public interface EmptyCaseFragmentComponent {
    }
}
