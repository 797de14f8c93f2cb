package unnamed;

import javax.inject.Inject;

/**
 * The in-call number display: asked for the call's own view, it steps aside.
 */
public class DialDisplayCallPresenter {

  private ViewContract view;

  @Inject
  public DialDisplayCallPresenter() {
  }

  public void attachView(ViewContract view) {
    this.view = view;
  }

  public void onCallModeRequested() {
    // attachView must come first; the view is used without a null check.
    view.hide();
  }

  public interface ViewContract {

    void hide();

    void sendKey(int keyCode);

    String getPhoneNumber();

    void setActionListener(KeypadListener actionListener);
  }
}
