package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.account.AccountDashboardNotAvailableException;
import com.elrefen.messenger.contact.model.WearContact;

import java.util.List;

/**
 * The menu page: its item asks the phone to open the account dashboard.
 */
public class MenuFragment extends Fragment implements UserSession.Observer {

  public interface ComponentProvider {
    Component menuComponent();
  }

  public interface Component extends Injector<MenuFragment> {
  }

  public MessageManager messageManager;
  public UserSession userSession;
  private TextView messageView;

  /**
   * Injects before onCreateView and onStart, which use the fields. The activity must implement
   * ComponentProvider.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    ((ComponentProvider) getActivity()).menuComponent().inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_menu, container, false);
    final ListView list = (ListView) view.findViewById(R.id.menu_list);
    // There is one fixed item, so a click does not check its position.
    list.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_item, R.id.name,
        new String[] { getString(R.string.menu_account_dashboard) }) {
      @Override public View getView(int position, View convertView, ViewGroup parent) {
        final View row = super.getView(position, convertView, parent);
        // Uses the contacts row layout; its circle gets a plain oval, as menu rows have no
        // picture.
        final GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        ((ImageView) row.findViewById(R.id.circle)).setImageDrawable(shape);
        return row;
      }
    });
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        // Hides an earlier failure message before asking again. A new failure shows it again.
        messageView.setVisibility(View.GONE);
        messageManager.sendRequest(UserSession.ACCOUNT_DASHBOARD);
      }
    });
    messageView = (TextView) view.findViewById(R.id.menu_message);
    return view;
  }

  @Override public void onStart() {
    super.onStart();
    userSession.addObserver(this);
  }

  @Override public void onStop() {
    userSession.removeObserver(this);
    super.onStop();
  }

  /**
   * This page does not use contacts.
   */
  @Override public void onContactsLoaded(List<WearContact> contacts) {
  }

  @Override public void onFailure(Exception error) {
    // Only dashboard failures concern this page. Contact failures are left to the contacts page.
    if (error instanceof AccountDashboardNotAvailableException) {
      messageView.setVisibility(View.VISIBLE);
      messageView.setText(R.string.account_dashboard_not_available);
    }
  }
}
