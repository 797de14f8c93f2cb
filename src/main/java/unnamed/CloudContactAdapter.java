/*
 * Each bind reads the contact's id, name and checked state fresh from the list and the shared
 * selection, so a changed selection shows once rows are bound again; the bubble letters that feed
 * the fast scroller also decide where sections start.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.elrefen.messenger.cloudcontactpicker.domain.CloudContactSelection;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;

/**
 * The picker's rows: a contact's name, checked when selected; a tap selects or unselects it. Without
 * a search (no hint) the list is cut in sections by the names' first letters.
 */
public class CloudContactAdapter extends RecyclerView.Adapter<CloudContactAdapter.ContactHolder>
        implements BubbleTextProvider {

    private final CloudContactList contacts;
    private final String hint;
    CloudContactSelection selection;

    public CloudContactAdapter(CloudContactList contacts, String hint, CloudContactSelection selection) {
        this.contacts = contacts;
        this.hint = hint;
        this.selection = selection;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder((CheckedTextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        final String id = contacts.get(position).getId();
        holder.name.setText(getName(position));
        holder.name.setChecked(selection.isSelected(id));
        // This listener only changes the selection and does not touch the checkmark, which shows
        // the new state when the row is bound again.
        holder.name.setOnClickListener(view -> selection.setContactSelected(id, !selection.isSelected(id)));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public CharSequence getBubbleText(int position) {
        String name = getName(position);
        // An empty name falls in the "#" bucket; any other name goes by its first character,
        // normalized and upper-cased, so "adam" and "Anna" share a bucket.
        return name.isEmpty() ? "#" : StringNormalizer.normalize(name.substring(0, 1)).toUpperCase();
    }

    /** Whether a section header goes above this row. */
    public boolean isSectionStart(int position) {
        // False whenever a hint is set or the position is out of range; row 0 always starts a
        // section, and any other row does when its bubble letter differs from the row before, e.g.
        // Adam, Anna, Ben start sections at 0 and 2.
        return (hint == null || hint.isEmpty()) && position >= 0 && position < getItemCount()
                && (position == 0 || !getBubbleText(position).equals(getBubbleText(position - 1)));
    }

    public String getName(int position) {
        return getName(contacts.get(position));
    }

    /** The name a row shows: name and surname, else the nickname. */
    static String getName(CloudContactDO contact) {
        ContactName name = contact.getContactName();
        // Missing parts count as empty and the join is trimmed, so a contact with only a surname
        // shows just the surname.
        String full = ((name.getName() == null ? "" : name.getName()) + " "
                + (name.getSurname() == null ? "" : name.getSurname())).trim();
        // The nickname is used only when name and surname are both empty or blank; with no
        // nickname either, the row shows an empty string.
        return full.isEmpty() && name.getNickname() != null ? name.getNickname() : full;
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        final CheckedTextView name;

        ContactHolder(CheckedTextView name) {
            super(name);
            this.name = name;
        }
    }
}
