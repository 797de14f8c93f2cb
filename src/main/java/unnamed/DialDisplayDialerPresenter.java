/*
 * Every method uses the view without a null check, so attachView must come first. Number changes
 * arrive from outside through onNumberChanged. Quality updates reach the view only between
 * onResume and onPause, while this presenter is the monitor's listener.
 */
package unnamed;

import android.content.Context;

import com.elrefen.messenger.R;
import com.elrefen.messenger.voip.quality.QualityLevel;

import javax.inject.Inject;

/**
 * Drives the dialer's number display: the delete button and the contact line follow the number
 * (the contact's name, or an offer to add one); while resumed the connection's quality shows.
 */
public class DialDisplayDialerPresenter implements QualityMonitor.Listener {

  private final QualityMonitor qualityMonitor;
  private final ContactRepository contactRepository;
  private final Context context;
  private ViewContract view;

  @Inject
  public DialDisplayDialerPresenter(QualityMonitor qualityMonitor, ContactRepository contactRepository,
      Context context) {
    this.context = context;
    this.qualityMonitor = qualityMonitor;
    this.contactRepository = contactRepository;
  }

  public void attachView(ViewContract view) {
    this.view = view;
  }

  public void onResume() {
    view.showQualityLoading();
    // Loading is shown before registering, so the display is not left empty until the monitor's
    // first update replaces it.
    qualityMonitor.setListener(this);
  }

  public void onPause() {
    // Clearing the listener stops quality updates from reaching the view while paused.
    qualityMonitor.setListener(null);
  }

  public void clearNumber() {
    // Changes only the view's text; the delete button and contact line follow only when
    // onNumberChanged is called with the empty number.
    view.setPhoneNumber("");
  }

  public void onNumberChanged(String number) {
    // An empty number hides both the delete button and the contact line, and skips the contact
    // lookup.
    if (number.isEmpty()) {
      view.hideDeleteButton();
      view.hideContactInfoView();
      return;
    }
    view.showDeleteButton();
    // findContact's result is used without a null check; a contact whose name is null gets the
    // add-contact text instead.
    String name = contactRepository.findContact(number).getName();
    view.showContactInfo(name != null ? name : context.getString(R.string.dialer_add_contact));
    view.showContactInfoView();
  }

  @Override public void onQualityChanged(QualityLevel quality) {
    view.showQuality(quality);
  }

  public interface ViewContract {

    void showQuality(QualityLevel quality);

    void showQualityLoading();

    void showCallType(String callType);

    void setQualityVisibility(int visibility);

    void showContactInfo(String contactInfo);

    void setContactInfoColor(int color);

    void setContactInfoClickable(boolean clickable);

    void showContactInfoView();

    void hideContactInfoView();

    void showDeleteButton();

    void hideDeleteButton();

    String getDisplayedNumber();

    void setPhoneNumber(String number);
  }
}
