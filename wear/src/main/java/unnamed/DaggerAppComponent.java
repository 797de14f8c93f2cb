package unnamed;

import com.elrefen.messenger.WearApplication;
import com.elrefen.messenger.api.DataMapItemConverter_Factory;
import com.elrefen.messenger.service.SenderService;
import com.elrefen.messenger.service.WearApiService;
import com.elrefen.messenger.ui.CallActivity;
import com.elrefen.messenger.ui.MainActivity;

/**
 * The Wear app's component, written by hand in the form Dagger generates: app-wide singletons,
 * a subcomponent per screen and service.
 */
public final class DaggerAppComponent implements AppComponent {
  private final MessageManager messageManager;
  private final UserSession userSession;
  private final JobExecutor jobExecutor;

  /**
   * App-wide objects are built once here and shared by every subcomponent.
   */
  private DaggerAppComponent(Builder builder) {
    this.messageManager = builder.appModule.provideMessageManager(DataMapItemConverter_Factory.create().get());
    // UiHandler binds to the main looper, so it can be built on any thread.
    this.userSession = builder.appModule.provideUserSession(new UiHandler());
    this.jobExecutor = new JobExecutor();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WearApplication application) {
    application.messageManager = messageManager;
    application.userSession = userSession;
  }

  @Override
  public SenderService.SenderServiceComponent senderServiceComponent() {
    return new SenderServiceComponentImpl();
  }

  @Override
  public WearApiService.WearApiServiceComponent wearApiServiceComponent() {
    return new WearApiServiceComponentImpl();
  }

  @Override
  public MainActivity.MainActivityComponent mainActivityComponent(ActivityModule module) {
    return new MainActivityComponentImpl(module);
  }

  @Override
  public CallActivity.CallActivityComponent callActivityComponent(ActivityModule module) {
    return new CallActivityComponentImpl();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // The constructor reads the module, so building without one fails here instead.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = appModule;
      return this;
    }
  }

  private final class SenderServiceComponentImpl implements SenderService.SenderServiceComponent {
    @Override
    public void inject(SenderService service) {
      service.messageManager = messageManager;
    }
  }

  private final class WearApiServiceComponentImpl implements WearApiService.WearApiServiceComponent {
    @Override
    public void inject(WearApiService service) {
      service.messageManager = messageManager;
    }
  }

  private final class MainActivityComponentImpl implements MainActivity.MainActivityComponent {
    private final ActivityModule activityModule;

    private MainActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = activityModule;
    }

    @Override
    public void inject(MainActivity activity) {
      // The factory takes the activity from the module, for that activity's fragment manager.
      activity.pagerAdapterFactory = new PagerAdapterFactory(activityModule.provideActivity());
    }

    @Override
    public ContactsFragment.Component contactsComponent() {
      // Both pages share the app-wide manager and session, so they see the same contacts and
      // failures.
      return new ContactsFragment.Component() {
        @Override
        public void inject(ContactsFragment fragment) {
          fragment.messageManager = messageManager;
          fragment.userSession = userSession;
        }
      };
    }

    @Override
    public MenuFragment.Component menuComponent() {
      return new MenuFragment.Component() {
        @Override
        public void inject(MenuFragment fragment) {
          fragment.messageManager = messageManager;
          fragment.userSession = userSession;
        }
      };
    }
  }

  private final class CallActivityComponentImpl implements CallActivity.CallActivityComponent {
    @Override
    public void inject(CallActivity activity) {
      // A new presenter on each injection, so no call carries over between call screens.
      activity.callPresenter = new CallPresenter(messageManager);
      // The executor is app-wide; every call screen shares it.
      activity.backgroundExecutor = jobExecutor;
      activity.assetLoader = new AssetLoader();
      // Each call screen gets its own main-thread handler.
      activity.uiHandler = new UiHandler();
    }
  }
}
