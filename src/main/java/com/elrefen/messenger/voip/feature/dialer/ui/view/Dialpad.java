/*
 * Renders a twelve-key phone keypad (0 to 9, star, pound) and holds the lookup tables the fragment
 * needs to turn a pressed button into a key event, a DTMF tone and a dialled character.
 * setFragment first labels every button and registers the fragment as its press and long-press
 * listener, then fills the three maps. A press therefore travels as view id, then key code, then
 * tone or character, with one map per hop. Calls to the getters before setFragment get empty maps,
 * and setFragment needs the child buttons to exist already.
 */
package com.elrefen.messenger.voip.feature.dialer.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.media.ToneGenerator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrefen.messenger.R;

import java.util.HashMap;
import java.util.Map;

public class Dialpad extends FrameLayout {

  /**
   * Keyed by button view id (not key code) with a KeyEvent key code as value; the raw Map type
   * means callers must cast the boxed Integer they get back.
   */
  private Map keyCodeViewMap = new HashMap();
  /**
   * Key code to ToneGenerator DTMF tone constant, read when a press should play a tone.
   */
  private Map keyCodeToneMap = new HashMap();
  /**
   * Key code to the one-character string sent as DTMF, for example KEYCODE_STAR to "*".
   */
  private Map keyCodeCharMap = new HashMap();

  public Dialpad(Context context) {
    super(context);
  }

  public Dialpad(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Wires and labels the buttons before filling the maps; because the map keys are fixed, a second
   * call overwrites the same twelve entries instead of adding new ones.
   */
  public void setFragment(DialpadFragment fragment) {
    setupKeypad(fragment);

    keyCodeViewMap.put(R.id.one_button, KeyEvent.KEYCODE_1);
    keyCodeViewMap.put(R.id.two_button, KeyEvent.KEYCODE_2);
    keyCodeViewMap.put(R.id.three_button, KeyEvent.KEYCODE_3);
    keyCodeViewMap.put(R.id.four_button, KeyEvent.KEYCODE_4);
    keyCodeViewMap.put(R.id.five_button, KeyEvent.KEYCODE_5);
    keyCodeViewMap.put(R.id.six_button, KeyEvent.KEYCODE_6);
    keyCodeViewMap.put(R.id.seven_button, KeyEvent.KEYCODE_7);
    keyCodeViewMap.put(R.id.eight_button, KeyEvent.KEYCODE_8);
    keyCodeViewMap.put(R.id.nine_button, KeyEvent.KEYCODE_9);
    keyCodeViewMap.put(R.id.zero_button, KeyEvent.KEYCODE_0);
    keyCodeViewMap.put(R.id.pound_button, KeyEvent.KEYCODE_POUND);
    keyCodeViewMap.put(R.id.star_button, KeyEvent.KEYCODE_STAR);

    keyCodeToneMap.put(KeyEvent.KEYCODE_1, ToneGenerator.TONE_DTMF_1);
    keyCodeToneMap.put(KeyEvent.KEYCODE_2, ToneGenerator.TONE_DTMF_2);
    keyCodeToneMap.put(KeyEvent.KEYCODE_3, ToneGenerator.TONE_DTMF_3);
    keyCodeToneMap.put(KeyEvent.KEYCODE_4, ToneGenerator.TONE_DTMF_4);
    keyCodeToneMap.put(KeyEvent.KEYCODE_5, ToneGenerator.TONE_DTMF_5);
    keyCodeToneMap.put(KeyEvent.KEYCODE_6, ToneGenerator.TONE_DTMF_6);
    keyCodeToneMap.put(KeyEvent.KEYCODE_7, ToneGenerator.TONE_DTMF_7);
    keyCodeToneMap.put(KeyEvent.KEYCODE_8, ToneGenerator.TONE_DTMF_8);
    keyCodeToneMap.put(KeyEvent.KEYCODE_9, ToneGenerator.TONE_DTMF_9);
    keyCodeToneMap.put(KeyEvent.KEYCODE_0, ToneGenerator.TONE_DTMF_0);
    keyCodeToneMap.put(KeyEvent.KEYCODE_POUND, ToneGenerator.TONE_DTMF_P);
    keyCodeToneMap.put(KeyEvent.KEYCODE_STAR, ToneGenerator.TONE_DTMF_S);

    keyCodeCharMap.put(KeyEvent.KEYCODE_1, "1");
    keyCodeCharMap.put(KeyEvent.KEYCODE_2, "2");
    keyCodeCharMap.put(KeyEvent.KEYCODE_3, "3");
    keyCodeCharMap.put(KeyEvent.KEYCODE_4, "4");
    keyCodeCharMap.put(KeyEvent.KEYCODE_5, "5");
    keyCodeCharMap.put(KeyEvent.KEYCODE_6, "6");
    keyCodeCharMap.put(KeyEvent.KEYCODE_7, "7");
    keyCodeCharMap.put(KeyEvent.KEYCODE_8, "8");
    keyCodeCharMap.put(KeyEvent.KEYCODE_9, "9");
    keyCodeCharMap.put(KeyEvent.KEYCODE_0, "0");
    keyCodeCharMap.put(KeyEvent.KEYCODE_POUND,"#");
    keyCodeCharMap.put(KeyEvent.KEYCODE_STAR, "*");
  }

  /**
   * Returns the field itself, so any change a caller makes alters the lookups for every later key
   * press.
   */
  public Map getMapViewWithKeyCode() {
    return keyCodeViewMap;
  }

  public Map getMapKeyCodeWithTone() {
    return keyCodeToneMap;
  }

  public Map getMapKeyCodeWithChar() {
    return keyCodeCharMap;
  }

  /**
   * Sets up the keypad buttons' labels and listeners.
   *
   * @param fragment The fragment used as the keys' pressed listener and the zero key's long-click listener.
   */
  private void setupKeypad(DialpadFragment fragment) {

    // Index order here must line up with both string arrays below, because the loop uses one index
    // for all three; for example, index 10 is the star button, so it gets dialpad_star_number and
    // dialpad_star_letters.
    final int[] buttonIds = new int[] { R.id.zero_button, R.id.one_button, R.id.two_button, R.id.three_button,
        R.id.four_button, R.id.five_button, R.id.six_button, R.id.seven_button, R.id.eight_button,
        R.id.nine_button, R.id.star_button, R.id.pound_button};

    // String resources for the key labels, in the order of buttonIds.
    final int[] buttonDialpadKeys = new int[] {R.string.dialpad_0_number, R.string.dialpad_1_number, R.string.dialpad_2_number, R.string.dialpad_3_number, R.string.dialpad_4_number,
        R.string.dialpad_5_number, R.string.dialpad_6_number, R.string.dialpad_7_number, R.string.dialpad_8_number, R.string.dialpad_9_number, R.string.dialpad_star_number, R.string.dialpad_pound_number};

    // String resources for the letters under each key, in the order of buttonIds.
    final int[] buttonLetterKeys = new int[] {R.string.dialpad_0_letters, R.string.dialpad_1_letters, R.string.dialpad_2_letters, R.string.dialpad_3_letters, R.string.dialpad_4_letters,
        R.string.dialpad_5_letters, R.string.dialpad_6_letters, R.string.dialpad_7_letters, R.string.dialpad_8_letters, R.string.dialpad_9_letters, R.string.dialpad_star_letters, R.string.dialpad_pound_letters};

    // Fetched once so the loop and the star and pound comparisons resolve strings against the same
    // resources.
    Resources r = getResources();

    for (int i = 0; i < buttonIds.length; i++) {
      // The cast requires each listed id to belong to a DialerKeyButton in this layout.
      final DialerKeyButton key = (DialerKeyButton) findViewById(buttonIds[i]);
      key.setOnPressedListener(fragment);
      // Searching within the key, not the whole pad, finds that button's own label views, since
      // every key uses the same child ids.
      TextView numberView = (TextView) key.findViewById(R.id.dialpad_key_number);
      TextView lettersView = (TextView) key.findViewById(R.id.dialpad_key_letters);

      final String numeral = r.getString(buttonDialpadKeys[i]);
      numberView.setText(numeral);
      // The numeral doubles as the content description, so accessibility services announce the key
      // by its digit or symbol.
      key.setContentDescription(numeral);

      // The letters view is optional, and a key layout without one shows only the numeral.
      if (lettersView != null) {
        lettersView.setText(r.getString(buttonLetterKeys[i]));
        // The star and pound keys show no letters.
        if (numeral.equals(r.getString(R.string.dialpad_star_number)) || numeral.equals(r.getString(R.string.dialpad_pound_number))) {
          // The letters text was already set above, and hiding it with GONE also removes the space
          // it would take in the key.
          lettersView.setVisibility(View.GONE);
        }
      }
    }

    // Long-pressing the Zero button sets "+" instead.
    findViewById(R.id.zero_button).setOnLongClickListener(fragment);
  }

}
