/*
 * Shows one slide's title and description. newInstance puts both strings in the fragment's
 * arguments, and onCreateView reads them back into the layout's two text views.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrefen.messenger.R;

/**
 * A page of the new-feature slides: shows its slide's title and description.
 */
public class NfePageFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";

    public static NfePageFragment newInstance(NfeSlide slide) {
        // The slide's text goes into the arguments bundle because the framework keeps arguments
        // when it recreates the fragment through its empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, slide.getTitle());
        args.putString(ARG_DESCRIPTION, slide.getDescription());
        NfePageFragment fragment = new NfePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view itself; the
        // getArguments calls below assume the fragment was built by newInstance.
        View view = inflater.inflate(R.layout.nfe_page, container, false);
        ((TextView) view.findViewById(R.id.nfe_page_title)).setText(getArguments().getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.nfe_page_description)).setText(getArguments().getString(ARG_DESCRIPTION));
        return view;
    }
}
