package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.contact.ContactListNotAvailableException;
import com.elrefen.messenger.contact.model.WearContact;
import com.elrefen.messenger.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts page: the contacts the phone sent, asked again on each reload.
 */
public class ContactsFragment extends Fragment implements UserSession.Observer {

  public interface ComponentProvider {
    Component contactsComponent();
  }

  public interface Component extends Injector<ContactsFragment> {
  }

  public MessageManager messageManager;
  public UserSession userSession;
  private final ContactsAdapter adapter = new ContactsAdapter();
  private TextView messageView;

  /**
   * Injects before onCreateView and onStart, which use the injected fields. The activity must
   * implement ComponentProvider.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    ((ComponentProvider) getActivity()).contactsComponent().inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_contacts, container, false);
    ((ListView) view.findViewById(R.id.contacts_list)).setAdapter(adapter);
    messageView = (TextView) view.findViewById(R.id.contacts_message);
    return view;
  }

  /**
   * Observes only while started. addObserver hands over known contacts at once, and messageView
   * exists by then.
   */
  @Override public void onStart() {
    super.onStart();
    userSession.addObserver(this);
  }

  @Override public void onStop() {
    userSession.removeObserver(this);
    super.onStop();
  }

  /**
   * The answer arrives later through onContactsLoaded or onFailure, not as a return.
   */
  public void reload() {
    messageManager.sendRequest(MessageManager.CONTACTS);
  }

  @Override public void onContactsLoaded(List<WearContact> contacts) {
    adapter.setContacts(contacts);
    // This view also carries the not-available message, so its text is set again here.
    messageView.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    messageView.setText(R.string.contacts_empty);
    ((MainActivity) getActivity()).revealContent();
  }

  @Override public void onFailure(Exception error) {
    // A failed reload keeps contacts already shown. The message appears only when the list is
    // empty.
    if (error instanceof ContactListNotAvailableException && adapter.getCount() == 0) {
      messageView.setVisibility(View.VISIBLE);
      messageView.setText(R.string.contacts_not_available);
      ((MainActivity) getActivity()).revealContent();
    }
  }

  private static class ContactsAdapter extends BaseAdapter {
    private final List<WearContact> contacts = new ArrayList<>();

    /**
     * Copies into its own list, so later changes to the given list do not reach the adapter.
     */
    void setContacts(List<WearContact> newContacts) {
      contacts.clear();
      contacts.addAll(newContacts);
      notifyDataSetChanged();
    }

    @Override public int getCount() {
      return contacts.size();
    }

    @Override public WearContact getItem(int position) {
      return contacts.get(position);
    }

    /**
     * The position serves as the id, so ids do not stay with a contact across reloads.
     */
    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      final View row = convertView != null ? convertView
          : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
      final WearContact contact = getItem(position);
      final ImageView circle = (ImageView) row.findViewById(R.id.circle);
      final TextView initials = (TextView) row.findViewById(R.id.initials);
      // A null or absent bitmap both fall back to an oval with the contact's initials.
      if (contact.getAvatarBitmap() != null && contact.getAvatarBitmap().isPresent()) {
        circle.setImageBitmap(contact.getAvatarBitmap().get());
        // Clears initials a recycled row may still show.
        initials.setText(null);
      } else {
        final GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        circle.setImageDrawable(shape);
        initials.setText(contact.getPlaceholderText());
      }
      ((TextView) row.findViewById(R.id.name)).setText(contact.getTitle());
      return row;
    }
  }
}
