/*
 * Settings screen with three exclusive radio choices for outgoing calls, stored as an integer: 1,
 * 2, or 0 for asking each time. onCreate sets up the toolbar, styles the screen, and binds views
 * and click listeners. It then reads the stored value asynchronously and checks the matching
 * radio. Each click adjusts the radios by hand and immediately writes the new value, so there is
 * no separate save step.
 */
package com.elrefen.messenger.voip.feature.osintegration.ui.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elrefen.messenger.R;

import unnamed.ActivityComponent;
import unnamed.ActivityStyler;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.CallPreferenceReader;
import unnamed.CallPreferenceWriter;
import unnamed.Callbacks;
import unnamed.ComponentBuilder;

public class OutgoingCallChooserSettingsActivity extends BaseActivity
        implements View.OnClickListener {

  public CallPreferenceReader preferenceStore;
  public CallPreferenceWriter preferenceSetter;

  private RadioButton askAlwaysRadio;
  private RadioButton alwaysVozDigitalRadio;
  private RadioButton alwaysMobileNetworkRadio;
  private TextView askAlwaysText;
  private TextView alwaysVozDigitalText;
  private TextView alwaysMobileNetworkText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_outgoing_call_chooser_settings);

    setUpToolbar();
    ActivityStyler.style(this);
    bindViews();
    setClickListeners();
    // Runs last so the radios are bound before the asynchronous read reports its value.
    observePreference();
  }

  private void bindViews() {
    alwaysVozDigitalRadio = (RadioButton) findViewById(R.id.radiobutton_always_voz_digital);
    alwaysMobileNetworkRadio = (RadioButton) findViewById(R.id.radiobutton_always_mobile_network);
    askAlwaysRadio = (RadioButton) findViewById(R.id.radiobutton_ask_always);
    alwaysVozDigitalText = (TextView) findViewById(R.id.tv_always_vozdigital);
    alwaysMobileNetworkText = (TextView) findViewById(R.id.tv_always_mobile_network);
    askAlwaysText = (TextView) findViewById(R.id.tv_ask_always);
  }

  private void setClickListeners() {
    alwaysVozDigitalRadio.setOnClickListener(this);
    alwaysMobileNetworkRadio.setOnClickListener(this);
    askAlwaysRadio.setOnClickListener(this);
    askAlwaysText.setOnClickListener(this);
    alwaysMobileNetworkText.setOnClickListener(this);
    alwaysVozDigitalText.setOnClickListener(this);
  }

  private void setUpToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);
    setSupportActionBar(toolbar);
    initNavigation();
    // Relies on setSupportActionBar just above, without which the support action bar would be
    // null.
    getSupportActionBar().setTitle(getString(R.string.outgoing_call_settings_title));
  }

  private void observePreference() {
    // The radios keep their layout state until the stored value arrives through this
    // activity-bound callback.
    preferenceStore.read().done(new Callbacks.ActivityCallback<Integer>(this) {
      @Override
      public void onResult(Integer value) {
        updateRadioButtons(value);
      }

      // 1: always Voz Digital, 2: always mobile network, anything else: ask always
      private void updateRadioButtons(Integer value) {
        if (1 == value.intValue()) {
          alwaysVozDigitalRadio.setChecked(true);
          alwaysMobileNetworkRadio.setChecked(false);
          askAlwaysRadio.setChecked(false);
        } else if (2 == value.intValue()) {
          alwaysMobileNetworkRadio.setChecked(true);
          alwaysVozDigitalRadio.setChecked(false);
          askAlwaysRadio.setChecked(false);
        } else {
          askAlwaysRadio.setChecked(true);
          alwaysVozDigitalRadio.setChecked(false);
          alwaysMobileNetworkRadio.setChecked(false);
        }
      }
    });
  }

  @Override
  public void onClick(View view) {
    // A text label checks its own radio and then falls through to that radio's case, which clears
    // the other two; a radio tap skips setChecked because the click has already checked it.
    switch (view.getId()) {
      case R.id.tv_always_vozdigital:
        alwaysVozDigitalRadio.setChecked(true);
      case R.id.radiobutton_always_voz_digital:
        alwaysMobileNetworkRadio.setChecked(false);
        askAlwaysRadio.setChecked(false);
        break;
      case R.id.tv_always_mobile_network:
        alwaysMobileNetworkRadio.setChecked(true);
      case R.id.radiobutton_always_mobile_network:
        alwaysVozDigitalRadio.setChecked(false);
        askAlwaysRadio.setChecked(false);
        break;
      case R.id.tv_ask_always:
        askAlwaysRadio.setChecked(true);
      case R.id.radiobutton_ask_always:
        alwaysVozDigitalRadio.setChecked(false);
        alwaysMobileNetworkRadio.setChecked(false);
        break;
    }
    // Saved on every click, so tapping the option that is already selected rewrites the same
    // value.
    saveSelection();
  }

  private void saveSelection() {
    // Tested in this order, so if several radios were checked the first one wins; with none
    // checked, nothing is written.
    if (alwaysVozDigitalRadio.isChecked()) {
      preferenceSetter.write(1);
    } else if (alwaysMobileNetworkRadio.isChecked()) {
      preferenceSetter.write(2);
    } else if (askAlwaysRadio.isChecked()) {
      // 0 is written for ask-always, while the reader treats any value other than 1 or 2 the same
      // way.
      preferenceSetter.write(0);
    }
  }

  @Override
  protected ActivityComponent<OutgoingCallChooserSettingsActivity> createComponent(
      ComponentBuilder componentBuilder) {
    return componentBuilder
        .plus(new AlbumsListModule(this));
  }

  public interface OutgoingCallChooserSettingsActivityComponent
      extends ActivityComponent<OutgoingCallChooserSettingsActivity> {
  }
}
