/*
 * Holds at most one number field and one display presenter at a time. Every edit goes through the
 * field's Editable; as a TextWatcher, afterTextChanged passes the new text on to the display
 * presenter. It is also a click and long-click listener, telling the delete button from the field
 * by comparing views. With no field attached, edits do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import javax.inject.Inject;

/**
 * Edits the dialer's number field while it is attached: keys go in at the cursor (DEL takes the
 * digit before it), the delete button takes one digit and a long press on it all of them. Each
 * change is shown by the display presenter, if one is set.
 */
public class DialerPresenter implements View.OnClickListener, View.OnLongClickListener, TextWatcher {

  private EditText field;
  private DialDisplayDialerPresenter displayPresenter;

  @Inject
  public DialerPresenter() {
  }

  public void attachField(EditText field) {
    this.field = field;
  }

  public void detachField() {
    field = null;
  }

  public void setDisplayPresenter(DialDisplayDialerPresenter displayPresenter) {
    this.displayPresenter = displayPresenter;
    // Pushes the current number at once, so a newly set display matches the field without waiting
    // for an edit.
    refreshDisplay();
  }

  public void removeDisplayPresenter(DialDisplayDialerPresenter displayPresenter) {
    // Clears only if the given presenter is still the current one, so removing an old presenter
    // after a newer one was set keeps the newer one.
    if (this.displayPresenter == displayPresenter) {
      this.displayPresenter = null;
    }
  }

  public void refreshDisplay() {
    if (field != null) {
      afterTextChanged(field.getText());
    }
  }

  public void sendKey(int keyCode) {
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      deleteDigit();
      return;
    }
    String key = keyText(keyCode);
    if (field != null && key != null) {
      // Replacing the selection inserts at the cursor when nothing is selected, or overwrites the
      // selected digits: "123" with the cursor at 1 and key 9 gives "1923".
      field.getText().replace(selectionStart(), selectionEnd(), key);
    }
  }

  public void deleteDigit() {
    if (field == null) {
      return;
    }
    int start = selectionStart();
    int end = selectionEnd();
    // With no selection, the one character before the cursor goes: "123" with the cursor at 3
    // becomes delete(2,3), giving "12". A cursor at 0 removes nothing, and a selection is removed
    // whole.
    if (start == end && start > 0) {
      start--;
    }
    field.getText().delete(start, end);
  }

  @Override public void onClick(View view) {
    // Clicks on the field itself are ignored; any other view counts as the delete button.
    if (view != field) {
      deleteDigit();
    }
  }

  @Override public boolean onLongClick(View view) {
    // Returning false for the field leaves its own long-press handling to run.
    if (view == field || field == null) {
      return false;
    }
    field.getText().clear();
    return true;
  }

  @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
  }

  @Override public void afterTextChanged(Editable text) {
    if (displayPresenter != null) {
      displayPresenter.onNumberChanged(text.toString());
    }
  }

  private int selectionStart() {
    int start = Math.min(field.getSelectionStart(), field.getSelectionEnd());
    // Min and max order a backwards selection; a negative value, meaning no cursor, becomes the
    // text's end, so keys append.
    return start < 0 ? field.length() : start;
  }

  private int selectionEnd() {
    int end = Math.max(field.getSelectionStart(), field.getSelectionEnd());
    return end < 0 ? field.length() : end;
  }

  private static String keyText(int keyCode) {
    if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
      // Digit key codes are consecutive, so KEYCODE_5 minus KEYCODE_0 gives "5".
      return String.valueOf(keyCode - KeyEvent.KEYCODE_0);
    }
    switch (keyCode) {
      case KeyEvent.KEYCODE_STAR:
        return "*";
      case KeyEvent.KEYCODE_POUND:
        return "#";
      case KeyEvent.KEYCODE_PLUS:
        return "+";
      default:
        // Any other key gives null, and sendKey then drops it.
        return null;
    }
  }
}
