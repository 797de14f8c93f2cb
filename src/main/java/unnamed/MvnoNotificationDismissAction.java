package unnamed;

import android.content.Context;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Remembers that the user dismissed the MVNO notification (the "notifications" preferences'
 * "mvno_notification_dismissed"), so that it is not shown again.
 */
public class MvnoNotificationDismissAction {

  public static final String PREFERENCES = "notifications";
  public static final String DISMISSED = "mvno_notification_dismissed";

  private final Context context;

  @Inject
  public MvnoNotificationDismissAction(@ForApplication Context context) {
    this.context = context;
  }

  public void dismiss() {
    // apply() writes in the background. This flag shares the "notifications" file with the muted
    // conversations, so the keys must stay distinct.
    context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(DISMISSED, true).apply();
  }
}
