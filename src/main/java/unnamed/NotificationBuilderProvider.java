package unnamed;

import com.elrefen.interactivenotifications.model.NotificationBuilder;
import com.elrefen.interactivenotifications.model.dismiss.DismissStrategyFactory;

/**
 * Gives a new staged notification builder for each notification (a builder is not reused).
 */
public class NotificationBuilderProvider {

  /**
   * Public and set from outside. It is read each time a builder is made, so it must be set before
   * get().
   */
  public DismissStrategyFactory dismissStrategyFactory;

  public NotificationBuilder.NotificationsStepBuilder get() {
    return new NotificationBuilder.NotificationsStepBuilder(dismissStrategyFactory);
  }
}
