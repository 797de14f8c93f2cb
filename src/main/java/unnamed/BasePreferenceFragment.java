package unnamed;

import android.content.Context;
import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * A preference screen: its component, from {@link #createComponent}, fills its fields once it is
 * attached.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    protected abstract ActivityComponent<? extends BasePreferenceFragment> createComponent(ComponentBuilder builder);

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        // Unlike BaseFragment, injection follows super.onAttach, so code that super triggers sees
        // fields still unfilled.
        super.onAttach(context);
        ((ActivityComponent<BasePreferenceFragment>) createComponent(ComponentBuilder.from(context))).inject(this);
    }
}
