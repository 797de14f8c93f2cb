/*
 * initialize must come first: it wires the model's selection, observes it and loads all contacts.
 * Each query change reads the whole table again, filters and re-sorts, and each selection change
 * either rolls back an addition past the limit or refreshes the title, done button and rows.
 * onDestroy stops observing, while onDetach only drops the listener.
 */
package unnamed;

import com.elrefen.messenger.cloudcontactpicker.domain.CloudContactSelection;
import com.elrefen.messenger.cloudcontactpicker.view.CloudContactPickerModel;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * The contact picker: lists the visible contacts of the local store (all, or those whose name,
 * nickname or phones hold the query), keeps the selection within the model's limit, and hands
 * the picked ids to the listener when the user is done.
 */
public class CloudContactPickerPresenter implements Observer {

    private final CloudContactsDatabase database;
    private final CloudContactSearchResultComparatorFactory comparatorFactory;

    private CloudContactPickerView view;
    private CloudContactPickerModel model;
    private CloudContactSelection selection;
    private Collection<String> previousSelection = Collections.emptySet();
    private OnCloudContactsPickedListener listener;

    @Inject
    public CloudContactPickerPresenter(CloudContactsDatabase database,
            CloudContactSearchResultComparatorFactory comparatorFactory) {
        this.database = database;
        this.comparatorFactory = comparatorFactory;
    }

    public void initialize(CloudContactPickerView view, CloudContactPickerModel model) {
        this.view = view;
        this.model = model;
        selection = model.getSelection();
        selection.initialize(model.getPreselectedContacts());
        // Kept as the last accepted state, so update can tell which contacts a change added.
        previousSelection = selection.getSelectedContacts();
        selection.addObserver(this);
        view.updateAdapterSelection(selection);
        showSelection();
        loadContacts("");
    }

    public void attachListener(OnCloudContactsPickedListener listener) {
        this.listener = listener;
    }

    public void onQueryTextChange(String query) {
        // A null query counts as empty and surrounding spaces are ignored, so "  ann " searches
        // for "ann".
        loadContacts(query == null ? "" : query.trim());
    }

    public void onDoneSelection() {
        if (listener != null) {
            listener.onCloudContactsPicked(selection.getSelectedContacts());
        }
    }

    /** A selection past the limit is undone: the contacts just added are unselected again. */
    @Override
    public void update(Observable observable, Object data) {
        Collection<String> current = selection.getSelectedContacts();
        if (current.size() > model.getSelectionLimit()) {
            // Taking away the last accepted selection leaves only the newly added ids; e.g. with
            // limit 2, accepted {a, b} and now {a, b, c}, only c is unselected again.
            current.removeAll(previousSelection);
            for (String added : current) {
                selection.setContactSelected(added, false);
            }
            // Returns without refreshing the view or moving previousSelection, so the accepted
            // state stays the one before this change.
            return;
        }
        previousSelection = current;
        showSelection();
        view.notifyContactsChanged();
    }

    public void onDetach() {
        listener = null;
    }

    public void onDestroy() {
        if (selection != null) {
            selection.deleteObserver(this);
        }
    }

    private void showSelection() {
        view.onSelectionChanged(selection);
        if (selection.getSelectedCount() > 0) {
            view.showDoneButton();
        } else {
            view.hideDoneButton();
        }
    }

    private void loadContacts(String query) {
        view.showLoading();
        // The query is lower-cased and normalized once here, and that same form is both matched
        // against and handed to the comparator.
        String normalizedQuery = StringNormalizer.normalize(query.toLowerCase());
        List<CloudContactDO> found = new ArrayList<>();
        try {
            for (CloudContactDO contact : database.contacts().queryForAll()) {
                // Hidden contacts and contacts with a removal mark are skipped even when they
                // match.
                if (contact.isVisible() && contact.getRemoved() == null && matches(contact, normalizedQuery)) {
                    found.add(contact);
                }
            }
        } catch (SQLException e) {
            // A failed read is rethrown unchecked, so the caller sees the failure instead of an
            // empty result.
            throw new IllegalStateException("Could not read the contacts", e);
        }
        Collections.sort(found, comparatorFactory.create(normalizedQuery));
        if (found.isEmpty()) {
            // No results show one of two empty cases, chosen by whether a query was given, and
            // showContacts is not called.
            if (query.isEmpty()) {
                view.showNoContactsEmptyCase();
            } else {
                view.showSearchEmptyCase();
            }
            return;
        }
        view.showContacts(new CloudContactList(found), query);
        // The fast scroller goes with the full list only, just as the adapter cuts sections only
        // when the hint is empty.
        if (query.isEmpty()) {
            view.showFastScroller();
        } else {
            view.hideFastScroller();
        }
    }

    private static boolean matches(CloudContactDO contact, String normalizedQuery) {
        String nickname = contact.getContactName().getNickname();
        // An empty query matches every contact; otherwise it must occur in the stored normalized
        // full name, the lower-cased normalized nickname or the phones' search text.
        return normalizedQuery.isEmpty()
                || contains(contact.getPreferredNormalizedFullName(), normalizedQuery)
                || contains(nickname == null ? null : StringNormalizer.normalize(nickname.toLowerCase()), normalizedQuery)
                || contains(contact.getPhonesForSearch(), normalizedQuery);
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
