package unnamed;

import com.elrefen.messenger.WearApplication;
import com.elrefen.messenger.service.SenderService;
import com.elrefen.messenger.service.WearApiService;
import com.elrefen.messenger.ui.CallActivity;
import com.elrefen.messenger.ui.MainActivity;

/**
 * The Wear app's graph: the application, its services and screens.
 */
public interface AppComponent {

  /**
   * Gives the application the same message manager and user session that the screens and services
   * get.
   */
  void inject(WearApplication application);

  SenderService.SenderServiceComponent senderServiceComponent();

  WearApiService.WearApiServiceComponent wearApiServiceComponent();

  /**
   * Each screen gets its own subcomponent, built from that activity's module.
   */
  MainActivity.MainActivityComponent mainActivityComponent(ActivityModule module);

  CallActivity.CallActivityComponent callActivityComponent(ActivityModule module);
}
