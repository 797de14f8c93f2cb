package unnamed;

import com.elrefen.messenger.account.AccountDashboardNotAvailableException;
import com.elrefen.messenger.contact.ContactListNotAvailableException;
import com.elrefen.messenger.contact.model.WearContact;

import java.util.ArrayList;
import java.util.List;

/**
 * What the watch knows from the phone: the last contacts it sent. Tells its observers, on the main
 * thread, of new contacts and of requests that failed.
 */
public class UserSession implements MessageManager.Listener {

  public static final String ACCOUNT_DASHBOARD = "/request_account_dashboard";

  public interface Observer {
    void onContactsLoaded(List<WearContact> contacts);

    void onFailure(Exception error);
  }

  private final UiHandler uiHandler;
  /**
   * A plain list, as it is touched only on the main thread.
   */
  private final List<Observer> observers = new ArrayList<>();
  /**
   * Null until the first contacts arrive, so new observers are not handed a list that never came.
   */
  private List<WearContact> contacts;

  public UserSession(UiHandler uiHandler) {
    this.uiHandler = uiHandler;
  }

  /** Must be called on the main thread; an observer added after contacts came gets them at once. */
  public void addObserver(Observer observer) {
    observers.add(observer);
    if (contacts != null) {
      observer.onContactsLoaded(contacts);
    }
  }

  public void removeObserver(Observer observer) {
    observers.remove(observer);
  }

  @Override public void onContacts(final List<WearContact> newContacts) {
    // Posted because the caller may be on another thread. contacts is written only on the main
    // thread.
    uiHandler.post(new Runnable() {
      @Override public void run() {
        contacts = newContacts;
        // Copied, so an observer may remove itself while being told.
        for (Observer observer : new ArrayList<>(observers)) {
          observer.onContactsLoaded(newContacts);
        }
      }
    });
  }

  @Override public void onRequestFailed(String request) {
    final Exception error;
    if (MessageManager.CONTACTS.equals(request)) {
      error = new ContactListNotAvailableException();
    } else if (ACCOUNT_DASHBOARD.equals(request)) {
      error = new AccountDashboardNotAvailableException();
    } else {
      // Failures of other requests are not passed to observers.
      return;
    }
    uiHandler.post(new Runnable() {
      @Override public void run() {
        for (Observer observer : new ArrayList<>(observers)) {
          observer.onFailure(error);
        }
      }
    });
  }
}
