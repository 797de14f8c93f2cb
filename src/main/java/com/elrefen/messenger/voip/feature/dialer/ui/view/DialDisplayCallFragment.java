/*
 * Shows the dialed number during a call and feeds key codes into it. The presenter is attached in
 * onCreateView; sendKey replays a key code as a key-down event on the field and then calls
 * keyboardHelper.restoreFocus, and getPhoneNumber reads the field's text. Tapping the title asks
 * the host KeypadListener to hide the views, and requestCallMode forwards to the presenter.
 */
package com.elrefen.messenger.voip.feature.dialer.ui.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elrefen.messenger.R;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseFragment;
import unnamed.ComponentBuilder;
import unnamed.DialDisplayCallPresenter;
import unnamed.DurationFormatter;
import unnamed.KeyboardHelper;
import unnamed.KeypadListener;

public class DialDisplayCallFragment extends BaseFragment
    implements View.OnClickListener, DialDisplayCallPresenter.ViewContract {

  public DurationFormatter durationFormatter;
  public KeyboardHelper keyboardHelper;

  public DialDisplayCallPresenter presenter;

  private TextView titleView;
  private EditText phoneNumberField;
  private KeypadListener actionListener;
  private View rootView;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    rootView = inflater.inflate(R.layout.fragment_dial_display_call, container, false);
    presenter.attachView(this);

    return rootView;
  }

  @Override protected void setUpDialpad() {
    phoneNumberField = (EditText) rootView.findViewById(R.id.et_enter_phone_number);
    // The cursor stays hidden because the field is filled by code through sendKey rather than by
    // typing.
    phoneNumberField.setCursorVisible(false);
    titleView = (TextView) rootView.findViewById(R.id.tv_title);
    // Setting FLAG_ALT_FOCUSABLE_IM on a focusable window keeps the soft input method from
    // attaching to its fields; passing the same value as flag and mask changes only that bit.
    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
  }

  @Override protected void onFragmentReady() {
    titleView.setOnClickListener(this);
  }

  @Override public void hide() {
    rootView.setVisibility(View.GONE);
  }

  @Override public void sendKey(int keyCode) {
    // Only ACTION_DOWN is delivered; for a digit key code the EditText inserts that digit at the
    // current selection.
    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
    phoneNumberField.onKeyDown(keyCode, keyEvent);
    keyboardHelper.restoreFocus(phoneNumberField);
  }

  @Override public String getPhoneNumber() {
    return phoneNumberField.getText().toString();
  }

  @Override public void setActionListener(KeypadListener actionListener) {
    this.actionListener = actionListener;
  }

  public void requestCallMode() {
    presenter.onCallModeRequested();
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_title:
        // Requires setActionListener to have been called before the title is tapped.
        actionListener.hideViews();
        break;
    }
  }

  @Override protected ActivityComponent<DialDisplayCallFragment> createComponent(
      ComponentBuilder componentBuilder) {
    return componentBuilder.plus(new AlbumsListModule(getActivity()));
  }

  public interface DialDisplayComponent {

    DialDisplaySubcomponent dialDisplaySubcomponent();
  }

  public static interface DialDisplaySubcomponent extends ActivityComponent<DialDisplayCallFragment> {
  }
}
