package unnamed;

import android.widget.ImageButton;

/**
 * One star of a call's rating, worth its place from 1 to 5; the one with no button stands for no
 * rating.
 */
public class StarButton {

  private final ImageButton button;
  private final int value;

  public StarButton(ImageButton button, int value) {
    this.button = button;
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  boolean isButton(int viewId) {
    // The no-rating star has a null button and matches no view id.
    return button != null && button.getId() == viewId;
  }

  void setLit(boolean lit) {
    // Lighting the no-rating star does nothing.
    if (button != null) {
      button.setSelected(lit);
    }
  }
}
