package unnamed;

import javax.inject.Inject;

/**
 * Holds the dialpad view it drives.
 */
public class DialpadPresenter {

  private View view;

  @Inject
  public DialpadPresenter() {
  }

  /**
   * Kept as given; no method here calls it.
   */
  public void attachView(View view) {
    this.view = view;
  }

  /** The pad keeps no state of its own to show again: nothing to redraw. */
  public void refresh() {
  }

  public interface View {

    void setKeypadListener(KeypadListener keypadListener);

    void sendDtmf(int keyCode, String label);

    void hide();
  }
}
