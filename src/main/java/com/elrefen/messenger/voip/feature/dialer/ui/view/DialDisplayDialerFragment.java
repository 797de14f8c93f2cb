/*
 * Shows the number being dialed with contact info, a delete button, the call type and network
 * quality, and splits the work between two presenters. dialerPresenter owns input: it listens for
 * clicks, long clicks and text changes on the field, gets the field on resume and loses it on
 * pause, and holds displayPresenter only while resumed. displayPresenter drives this view through
 * the ViewContract setters, and qualityMonitor runs only between onResume and onPause. A number
 * set through setMsisdn is looked up in contactRepository and written into the field after the
 * first layout.
 */
package com.elrefen.messenger.voip.feature.dialer.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.R;
import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.voip.quality.QualityLevel;
import com.elrefen.messenger.voip.ui.component.networkquality.NetworkQualityFeedback;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseFragment;
import unnamed.ComponentBuilder;
import unnamed.ContactRepository;
import unnamed.DialDisplayDialerPresenter;
import unnamed.DialerPresenter;
import unnamed.LookupUseCase;
import unnamed.QualityMonitor;

public class DialDisplayDialerFragment extends BaseFragment
    implements View.OnClickListener, DialDisplayDialerPresenter.ViewContract {

  public DialerPresenter dialerPresenter;
  public DialDisplayDialerPresenter displayPresenter;
  public QualityMonitor qualityMonitor;
  public LookupUseCase lookupUseCase;
  public ContactRepository contactRepository;
  public ConnectionMonitor connectionMonitor;

  private EditText phoneNumberField;
  private TextView contactInfoView;
  private View deleteNumberButton;
  /**
   * Set through DialerActivity.requestRefresh; the next onResume runs one refreshDisplay and
   * clears it.
   */
  private boolean refreshPending;
  /**
   * Absent unless setMsisdn got a non-null value; only onFragmentReady reads it, so it must be set
   * before that runs to have any effect.
   */
  private Optional<String> pendingMsisdn = Optional.absent();
  private NetworkQualityFeedback qualityFeedbackView;
  private TextView callTypeView;
  private ImageView iv_close;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setRetainInstance(false);
  }

  @Override public void onResume() {
    super.onResume();
    bindPhoneField();
    // Reruns the text-change handling on the field's current contents on every resume, not only
    // when the text changes.
    dialerPresenter.afterTextChanged(phoneNumberField.getText());
    if (refreshPending) {
      // Runs after the field is attached and the text is synced, and at most once per
      // requestRefresh.
      dialerPresenter.refreshDisplay();
      refreshPending = false;
    }
    displayPresenter.onResume();
    dialerPresenter.setDisplayPresenter(displayPresenter);
    qualityMonitor.start();
  }

  @Override public void onPause() {
    super.onPause();
    displayPresenter.onPause();
    qualityMonitor.stop();
    // The display presenter is removed and the field detached, reversing the attachments made in
    // onResume.
    dialerPresenter.removeDisplayPresenter(displayPresenter);
    unbindPhoneField();
  }

  /**
   * Set in onCreateView; setUpDialpad looks up every child view from it.
   */
  private View rootView;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    rootView = inflater.inflate(R.layout.fragment_dial_display_dialer, container, false);
    displayPresenter.attachView(this);

    return rootView;
  }

  @Override protected void setUpDialpad() {
    phoneNumberField = (EditText) rootView.findViewById(R.id.et_enter_phone_number);
    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    contactInfoView = (TextView) rootView.findViewById(R.id.tv_contact_info);
    deleteNumberButton = rootView.findViewById(R.id.ib_delete_number);
    // INVISIBLE keeps the button's layout space; showDeleteButton and hideDeleteButton toggle it
    // later.
    deleteNumberButton.setVisibility(View.INVISIBLE);

    qualityFeedbackView = (NetworkQualityFeedback) rootView.findViewById(R.id.voip_call_quality);
    callTypeView = (TextView) rootView.findViewById(R.id.tv_voip_call_type);
    iv_close = (ImageView) rootView.findViewById(R.id.iv_voip_close);
  }

  @Override protected void onFragmentReady() {
    phoneNumberField.setOnClickListener(dialerPresenter);
    phoneNumberField.setOnLongClickListener(dialerPresenter);
    phoneNumberField.addTextChangedListener(dialerPresenter);
    if (pendingMsisdn.isPresent()) {
      // The listener removes itself on its first call, so the lookup and fill run once, after the
      // field has been laid out.
      phoneNumberField.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
              phoneNumberField.getViewTreeObserver().removeGlobalOnLayoutListener(this);
              // The field gets the number of the contact found for the msisdn, not the msisdn
              // string itself.
              String contactNumber =
                  contactRepository.findContact(pendingMsisdn.get()).getNumber();
              setPhoneNumber(contactNumber);
            }
          });
    }
    contactInfoView.setOnClickListener(this);
    // The same presenter handles both click kinds for the delete button and for the number field.
    deleteNumberButton.setOnClickListener(dialerPresenter);
    deleteNumberButton.setOnLongClickListener(dialerPresenter);
    iv_close.setOnClickListener(this);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_contact_info:
        String phoneInput = phoneNumberField.getText().toString();
        // The lookup request is built from whatever the field shows at tap time, then executed.
        lookupUseCase.setRequest(contactRepository.createLookupRequest(phoneInput));
        lookupUseCase.execute();
        break;
      case R.id.iv_voip_close:
        // When hosted by DialerActivity, its finish override may play the reveal exit before the
        // activity closes.
        this.getActivity().finish();
        break;
    }
  }

  @Override public void showQuality(final QualityLevel quality) {
    // View.post queues the update on the view's UI thread, so these two methods can be called off
    // the main thread.
    qualityFeedbackView.post(new Runnable() {
      @Override public void run() {
        qualityFeedbackView.setQuality(quality);
      }
    });
  }

  @Override public void showQualityLoading() {
    qualityFeedbackView.post(new Runnable() {
      @Override public void run() {
        qualityFeedbackView.startLoading();
      }
    });
  }

  @Override public void showCallType(String callType) {
    callTypeView.setText(callType);
  }

  @Override public void setQualityVisibility(int visibility) {
    qualityFeedbackView.setVisibility(visibility);
  }

  @Override public void showContactInfo(String contactInfo) {
    contactInfoView.setText(contactInfo);
  }

  @Override public void setContactInfoColor(int color) {
    contactInfoView.setTextColor(color);
  }

  @Override public void setContactInfoClickable(boolean clickable) {
    contactInfoView.setClickable(clickable);
  }

  @Override public void showContactInfoView() {
    contactInfoView.setVisibility(View.VISIBLE);
  }

  @Override public void hideContactInfoView() {
    // INVISIBLE rather than GONE keeps the space, so the layout does not shift when the info
    // appears or disappears.
    contactInfoView.setVisibility(View.INVISIBLE);
  }

  @Override public void showDeleteButton() {
    deleteNumberButton.setVisibility(View.VISIBLE);
  }

  @Override public void hideDeleteButton() {
    deleteNumberButton.setVisibility(View.INVISIBLE);
  }

  @Override public String getDisplayedNumber() {
    return getPhoneNumber();
  }

  @Override public void setPhoneNumber(String number) {
    phoneNumberField.setText(number);
    // Puts the cursor after the last character, e.g. setting "12345" leaves the selection at 5.
    phoneNumberField.setSelection(phoneNumberField.getText().length());
  }

  public void setRefreshPending(boolean refreshPending) {
    this.refreshPending = refreshPending;
  }

  private void bindPhoneField() {
    dialerPresenter.attachField(phoneNumberField);
  }

  private void unbindPhoneField() {
    dialerPresenter.detachField();
  }

  public String getPhoneNumber() {
    return phoneNumberField.getText().toString();
  }

  public void deleteDigit() {
    dialerPresenter.deleteDigit();
  }

  public void sendKey(int keyCode) {
    dialerPresenter.sendKey(keyCode);
  }

  public void clearNumber() {
    displayPresenter.clearNumber();
  }

  public void setMsisdn(String msisdn) {
    // A null msisdn resets pendingMsisdn to absent.
    this.pendingMsisdn = Optional.fromNullable(msisdn);
  }

  @Override protected ActivityComponent<DialDisplayDialerFragment> createComponent(
      ComponentBuilder componentBuilder) {
    return componentBuilder.plus(new AlbumsListModule(getActivity()));
  }

  public interface DialDisplayDialerComponent {

    DialDisplayDialerSubcomponent dialDisplayDialerSubcomponent();
  }

  public static interface DialDisplayDialerSubcomponent extends
      ActivityComponent<DialDisplayDialerFragment> {
  }
}
