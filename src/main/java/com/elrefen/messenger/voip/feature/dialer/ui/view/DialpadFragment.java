/*
 * Hosts the keypad, plays local key tones and passes each key on to a listener. Pressing a button
 * calls onPressedStateChanged, which maps the view to a key code; sendKey then starts a tone
 * through callControl and hands the code to keypadListener. Releasing the button stops the tone,
 * and long-pressing zero sends a plus instead. The presenter is attached once the layout is
 * inflated, and callControl is acquired in onResume and released in onDestroy. setKeypadListener
 * and setUpDialpad must run before the first press, since the key handlers read the listener and
 * the Dialpad maps.
 */
package com.elrefen.messenger.voip.feature.dialer.ui.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrefen.messenger.R;

import unnamed.ActivityComponent;
import unnamed.BaseFragment;
import unnamed.CallControl;
import unnamed.ComponentBuilder;
import unnamed.DialpadPresenter;
import unnamed.DtmfSender;
import unnamed.KeypadListener;

public class DialpadFragment extends BaseFragment implements View.OnLongClickListener,
    DialerKeyButton.OnPressedListener, DialpadPresenter.View {
  private KeypadListener keypadListener;
  private AudioManager audioManager;
  private Dialpad dialpad;

  public DialpadPresenter presenter;
  public CallControl callControl;
  public DtmfSender dtmfSender;

  private android.view.View rootView;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The instance is not retained across configuration changes, so the fields and views are
    // rebuilt each time.
    setRetainInstance(false);
    // isDtmfToneEnabled reads the ringer mode through this manager, so every key press depends on
    // it being set here.
    audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
  }

  @Override
  public void onResume() {
    super.onResume();
    acquireCallControl();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    releaseCallControl();
  }

  @Override
  public android.view.View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle args) {
    super.onCreateView(inflater, container, args);
    rootView = inflater.inflate(R.layout.fragment_dialpad, container, false);
    dialpad = (Dialpad) rootView.findViewById(R.id.v_dialpad);
    // The presenter receives this fragment as its view only after rootView and dialpad are
    // assigned.
    presenter.attachView(this);
    return rootView;
  }

  @Override
  protected void setUpDialpad() {
    // Fills the Dialpad maps and registers this fragment as the listener for every key; the maps
    // stay empty until this runs.
    dialpad.setFragment(this);
  }

  @Override
  protected void onFragmentReady() {
  }

  @Override
  public boolean onLongClick(android.view.View viewClicked) {

    switch (viewClicked.getId()) {
      case R.id.zero_button:
        // The listener hears about the long press before the plus key code reaches it through
        // sendKey.
        keypadListener.onLongPressed();
        sendKey(KeyEvent.KEYCODE_PLUS);
        // The zero press has already started a tone in onPressedStateChanged, and sendKey plays
        // none for KEYCODE_PLUS, so this call ends the zero tone.
        callControl.stopTone(isDtmfToneEnabled());
        // Returning true consumes the long click.
        return true;
      default:
        return false;
    }
  }

  @Override
  public void onPressedStateChanged(android.view.View view, boolean pressed) {
    if (pressed) {
      // The view id leads to a key code, for example two_button to KEYCODE_2, and sendKey then
      // plays TONE_DTMF_2.
      sendKey((Integer) dialpad.getMapViewWithKeyCode().get(view.getId()));
    } else {
      // Release stops whatever tone the matching press started.
      callControl.stopTone(isDtmfToneEnabled());
    }
  }

  @Override
  public void setKeypadListener(KeypadListener keypadPressListener) {
    this.keypadListener = keypadPressListener;
  }


  @Override
  public void sendDtmf(int keyCode, String label) {
    // Converts the key code to its dial character, for example KEYCODE_POUND to "#", before
    // handing it with the label to dtmfSender.
    String value = (String) dialpad.getMapKeyCodeWithChar().get(keyCode);
    dtmfSender.sendDtmf(value, label);
  }

  public void notifyPresenter() {
    presenter.refresh();
  }

  private void sendKey(int keyCode) {
    // Plus and delete have no entry in the tone map, so they skip the tone; every other code is
    // looked up there.
    switch (keyCode) {
      case KeyEvent.KEYCODE_PLUS:
      case KeyEvent.KEYCODE_DEL:
        break;
      default:
        callControl.playTone((Integer) dialpad.getMapKeyCodeWithTone().get(keyCode),
            -1, isDtmfToneEnabled());
    }

    // The listener receives every key code, plus and delete included.
    keypadListener.sendKey(keyCode);
  }

  private void releaseCallControl() {
    callControl.release();
  }

  private void acquireCallControl() {
    callControl.acquire();
  }

  /**
   * Returns false in silent or vibrate mode; otherwise it follows the system
   * DTMF_TONE_WHEN_DIALING setting, which counts as on when unset. For example, normal ringer with
   * the setting at 0 gives false.
   */
  private boolean isDtmfToneEnabled() {
    int ringerMode = audioManager.getRingerMode();
    if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
        || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
      return false;
    }

    return Settings.System.getInt(getActivity().getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1;
  }

  @Override
  protected ActivityComponent<DialpadFragment> createComponent(ComponentBuilder builder) {
    return builder.plus();
  }

  @Override
  public void hide() {
    // Hides the fragment's whole inflated layout, not only the keypad.
    rootView.setVisibility(android.view.View.GONE);
  }

  public interface ParentComponent {
    DialpadSubcomponent dialpadSubcomponent();
  }

  public interface DialpadSubcomponent extends ActivityComponent<DialpadFragment> {}
}
