package unnamed;

import javax.inject.Inject;

/**
 * The app's start work a screen runs again when it is created: registers the device for push
 * messages unless it is registered.
 */
public class StartupTask {

    private final PushRegistrar pushRegistrar;

    @Inject
    public StartupTask(PushRegistrar pushRegistrar) {
        this.pushRegistrar = pushRegistrar;
    }

    public void execute() {
        // register(false) returns a task, which is started here at once.
        pushRegistrar.register(false).execute();
    }
}
