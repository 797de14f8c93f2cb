package unnamed;

import android.widget.EditText;

import javax.inject.Inject;

/**
 * Gives a field the focus back, with the cursor after its text.
 */
public class KeyboardHelper {

  @Inject
  public KeyboardHelper() {
  }

  public void restoreFocus(EditText field) {
    field.requestFocus();
    // length() places the cursor after the last character.
    field.setSelection(field.length());
  }
}
