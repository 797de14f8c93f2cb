/*
 * Shows the cloud contact picker screen and relays user actions to CloudContactPickerPresenter,
 * which calls back through the CloudContactPickerView methods to switch between loading,
 * empty-case and list states. The model arrives as a serialized fragment argument and is handed to
 * the presenter in onViewCreated, after the list and action bar are set up. The host activity must
 * implement OnCloudContactsPickedListener; onAttach hands it to the presenter. Search text, the
 * done action and the selection count feed the options menu and the action bar title.
 */
package com.elrefen.messenger.cloudcontactpicker.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontactpicker.domain.CloudContactSelection;
import com.elrefen.messenger.search.domain.EmptyCaseOrigin;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.messenger.ui.recyclerview.fastscroller.FastScrollerView;

import unnamed.ActionBarHelper;
import unnamed.AlbumsListModule;
import unnamed.BaseFragment;
import unnamed.CloudContactAdapter;
import unnamed.CloudContactAdapterFactory;
import unnamed.CloudContactList;
import unnamed.CloudContactPickerPresenter;
import unnamed.CloudContactPickerView;
import unnamed.ComponentBuilder;
import unnamed.ActivityComponent;
import unnamed.EmptyCaseFragment;
import unnamed.HeaderItemDecoration;
import unnamed.MenuController;
import unnamed.OnCloudContactsPickedListener;
import unnamed.SearchController;
import unnamed.SearchViewListener;
import unnamed.SearchViewOptions;
import unnamed.SeparatorItemDecoration;

public class CloudContactPickerFragment extends BaseFragment implements CloudContactPickerView {

    private CloudContactAdapter adapter;
    /**
     * Last query typed, kept so onPrepareOptionsMenu can write it back into the search view after
     * the menu is rebuilt; collapse and close reset it to an empty string.
     */
    private String searchQuery;

    private static final String MODEL = "model";

    @BindView(R.id.empty_case_container) protected View emptyCaseView;
    @BindView(android.R.id.list) protected RecyclerView recyclerView;
    @BindView(R.id.loading_indicator) protected ProgressBar loadingIndicator;
    @BindView(R.id.fast_scroller) protected FastScrollerView fastScrollerView;

    /**
     * Nothing in this class assigns these public fields; onAttach already calls presenter, so they
     * must be set before the fragment attaches.
     */
    public CloudContactPickerPresenter presenter;
    public MenuController optionsMenuHandler;
    public SearchController searchController;
    public ActionBarHelper actionBarHelper;
    public CloudContactAdapterFactory adapterFactory;

    private HeaderItemDecoration headerDecoration;
    private SeparatorItemDecoration separatorDecoration;
    /**
     * Assigned in setupActionBar; onSelectionChanged reads it, so selection updates are expected
     * only after onViewCreated has run.
     */
    private Optional<ActionBar> actionBar;

    /**
     * Every search event forwards a query to the presenter; collapse and close both act as an
     * empty query, so the presenter gets an empty filter.
     */
    private SearchViewListener searchListener = new SearchViewListener() {
        @Override
        public void onQueryTextChange(String query) {
            searchQuery = query;
            presenter.onQueryTextChange(query);
        }

        @Override
        public void onSearchCollapsed() {
            searchQuery = "";
            presenter.onQueryTextChange(searchQuery);
        }

        @Override
        public void onSearchClosed() {
            searchQuery = "";
            presenter.onQueryTextChange(searchQuery);
        }
    };
    /**
     * Installed on the done menu item by showDoneButton; tapping it asks the presenter to finish
     * the selection.
     */
    private ActionCommand doneSelectionCommand = new ActionCommand() {
        @Override
        public void execute() {
            presenter.onDoneSelection();
        }
    };

    /**
     * The model goes into the arguments bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static CloudContactPickerFragment newInstance(CloudContactPickerModel model) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(MODEL, model);

        CloudContactPickerFragment fragment = new CloudContactPickerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the options menu callbacks below are never called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_cloud_contact_picker, container, false);
        // Fills the four @BindView fields from the inflated view; they are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        setupRecyclerView();
        setupActionBar();
        // Runs last, so the presenter's first callbacks find the layout manager and action bar
        // already in place.
        presenter.initialize(this, getModelArgument());
    }

    private CloudContactPickerModel getModelArgument() {
        Bundle arguments = getArguments();
        CloudContactPickerModel model = null;

        if (arguments != null){
            model = (CloudContactPickerModel) arguments.getSerializable(MODEL);
        }
        // Missing arguments or model fall back to a default model: a fresh selection, no
        // preselected contacts and a limit of Integer.MAX_VALUE.
        return model == null ? CloudContactPickerModel.builder().build() : model;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The presenter reports picked contacts to the host activity, so a host that does not
        // implement the listener is rejected with an exception.
        if (!(getActivity() instanceof OnCloudContactsPickedListener)){
            throw new IllegalStateException("Activity for this fragment must implement OnCloudContactsPickedListener");
        }
        presenter.attachListener((OnCloudContactsPickedListener) getActivity());
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared and re-inflated on every rebuild, so the search view and menu
        // handler are attached again each time supportInvalidateOptionsMenu runs.
        menu.clear();
        inflater.inflate(R.menu.menu_cloud_contact_picker, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchController.attach(searchMenuItem, searchView, new SearchViewOptions(), searchListener).start();
        searchView.setQueryHint(getString(R.string.cloud_contact_picker_search));

        optionsMenuHandler.setupMenu(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        // A rebuilt menu starts with an empty, collapsed search view; a non-empty stored query is
        // written back without submitting it and the view is expanded, while a null or empty query
        // leaves it collapsed.
        if (searchQuery != null && !searchQuery.isEmpty()){
            searchView.setQuery(searchQuery, false);
            searchView.setIconified(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu handler gets the first chance at the item; the default handling runs only when
        // it returns false.
        return optionsMenuHandler.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        actionBar = actionBarHelper.getActionBar(getActivity());

        // The action bar may be absent, in which case neither up navigation nor the title is set.
        if (actionBar.isPresent()) {
            actionBar.get().setDisplayHomeAsUpEnabled(true);
            actionBar.get().setTitle(getString(R.string.cloud_contact_picker_title));
        }
    }

    @Override
    public void showDoneButton() {
        // Visibility and command are set on the handler first, then the menu is invalidated so the
        // change appears when the menu is rebuilt.
        optionsMenuHandler.setItemVisible(R.id.action_done_selection, true);
        optionsMenuHandler.setActionCommand(R.id.action_done_selection, doneSelectionCommand);
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onSelectionChanged(CloudContactSelection selection) {
        if (actionBar.isPresent()){
            updateTitle(selection);
        }
    }

    private void updateTitle(CloudContactSelection selection) {
        String title;
        // One or more selected uses the plural resource, e.g. 3 selected passes 3 both as quantity
        // and as format argument; zero falls back to the plain picker title.
        if (selection.getSelectedCount() >= 1){
            title = getResources().getQuantityString(R.plurals.cloud_contact_picker_selected,
                                                     selection.getSelectedCount(), selection.getSelectedCount());
        } else {
            title = getString(R.string.cloud_contact_picker_title);
        }
        actionBar.get().setTitle(title);
    }

    @Override
    public void hideDoneButton() {
        optionsMenuHandler.setItemVisible(R.id.action_done_selection, false);
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void showFastScroller() {
        fastScrollerView.setVisibility(View.VISIBLE);
    }

    /**
     * Each state method sets every view, so only one of loading, empty case or list is visible;
     * the fast scroller hidden here comes back only through showFastScroller.
     */
    @Override
    public void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        emptyCaseView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        fastScrollerView.setVisibility(View.GONE);
    }

    @Override
    public void showSearchEmptyCase() {
        showEmptyCase(EmptyCaseOrigin.CLOUDCONTACTS_SEARCH);
    }

    @Override
    public void showNoContactsEmptyCase() {
        showEmptyCase(EmptyCaseOrigin.NO_CLOUDCONTACTS);
    }

    private void showEmptyCase(EmptyCaseOrigin origin) {
        // The child fragment is replaced, not added, so switching between the search and
        // no-contacts empty cases keeps a single child in the container.
        showEmptyCaseFragment(origin);

        loadingIndicator.setVisibility(View.GONE);
        emptyCaseView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        fastScrollerView.setVisibility(View.GONE);
    }

    private void showEmptyCaseFragment(EmptyCaseOrigin origin) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.empty_case_container, EmptyCaseFragment.newInstance(origin))
                .commit();
    }


    @Override
    public void showContacts(CloudContactList contactList, String hint) {
        // A new adapter is built for each list shown; the decorations are tied to one adapter, so
        // the old ones are removed before fresh ones are added, otherwise headers and separators
        // would stack up with each call.
        adapter = adapterFactory.create(contactList, hint);
        recyclerView.setAdapter(adapter);

        recyclerView.removeItemDecoration(headerDecoration);
        headerDecoration = new HeaderItemDecoration(adapter);
        recyclerView.addItemDecoration(headerDecoration);

        recyclerView.removeItemDecoration(separatorDecoration);
        separatorDecoration = new SeparatorItemDecoration(getContext(), adapter);
        recyclerView.addItemDecoration(separatorDecoration);

        // The fast scroller is bound to the recycler view again, but its visibility is left to
        // showFastScroller and hideFastScroller.
        setupFastScroller();

        showRecyclerView();
    }

    private void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        emptyCaseView.setVisibility(View.GONE);
    }

    private void setupFastScroller() {
        fastScrollerView.setRecyclerView(recyclerView);
    }

    @Override
    public void updateAdapterSelection(CloudContactSelection selection) {
        // Selection updates go to the adapter factory rather than directly to the current adapter.
        adapterFactory.update(selection);
    }

    @Override
    public void hideFastScroller() {
        fastScrollerView.setVisibility(View.GONE);
    }

    @Override
    public void notifyContactsChanged() {
        // Relies on showContacts having created the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is told after the framework detach; onDestroy below does the same for
        // destruction.
        presenter.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected ActivityComponent<CloudContactPickerFragment> createComponent(ComponentBuilder builder) {
        return builder.plus(new AlbumsListModule(getActivity()));
    }

    /**
     * Lets the fragment get its component from the host; CloudContactPickerActivity's component
     * interface extends this.
     */
    public interface FragmentComponentProvider {
        CloudContactPickerFragmentComponent getFragmentComponent();
    }

    public interface CloudContactPickerFragmentComponent extends ActivityComponent<CloudContactPickerFragment> {
    }

}
