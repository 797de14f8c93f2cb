package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment: its component, from {@link #createComponent}, fills its fields once it is attached;
 * its ButterKnife bindings live as long as its view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Starts empty, so onDestroyView can unbind even if no view was ever bound.
     */
    private Unbinder unbinder = Unbinder.EMPTY;

    protected abstract ActivityComponent<? extends BaseFragment> createComponent(ComponentBuilder builder);

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        // Filled first: the support library's onAttach(Context) calls onAttach(Activity), which
        // subclasses override to use what is injected.
        ((ActivityComponent<BaseFragment>) createComponent(ComponentBuilder.from(context))).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound after super, so every view the fragment looks up already exists.
        unbinder = ButterKnife.bind(this, view);
    }

    /** The hooks run once the host is created, so what it hands its fragments in onCreate is there. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpDialpad();
        onFragmentReady();
    }

    /** Called once the view is made and bound and the host created, for a fragment to set up its keypad views. */
    protected void setUpDialpad() {
    }

    /** Called once the view is made, bound and its keypad set up. */
    protected void onFragmentReady() {
    }

    @Override
    public void onDestroyView() {
        // Unbinding drops the bound views before the fragment outlives them.
        unbinder.unbind();
        // Reset so that a second destroy, or a fragment whose view is never made again, does not
        // unbind old views.
        unbinder = Unbinder.EMPTY;
        super.onDestroyView();
    }

    /** Shows an error message to the user. */
    protected void showErrorMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    protected Toaster getToaster() {
        // A new toaster on each call, built on the current context.
        return new Toaster(getContext());
    }

    /** Closes the screen that shows this fragment. */
    protected void finishScreen() {
        // The activity is null once the fragment is detached, and then nothing is closed.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public boolean isAttached() {
        return isAdded() && getActivity() != null;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /** Attached and not being removed: what it shows still counts. */
    public boolean isEnabled() {
        return isAttached() && !isRemoving();
    }

    public com.elrefen.commons.base.Optional<Activity> getOptionalActivity() {
        // Absent while the fragment is detached.
        return com.elrefen.commons.base.Optional.fromNullable(getActivity());
    }

    protected View findView(View root, int id) {
        return root.findViewById(id);
    }

    /** Closes the screen that shows this fragment, as {@link #finishScreen} does. */
    protected void closeScreen() {
        finishScreen();
    }
}
