package unnamed;

import android.app.Application;

/**
 * The app-wide objects built from the application.
 */
public class AppModule {

  private final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  /**
   * Holds the application as its context, so it may outlive any screen.
   */
  public MessageManager provideMessageManager(DataMapItemConverter converter) {
    return new MessageManager(application, converter);
  }

  public UserSession provideUserSession(UiHandler uiHandler) {
    return new UserSession(uiHandler);
  }
}
