package unnamed;

import android.content.Context;
import android.content.Intent;

import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

/**
 * Runs the contact look-up it was last given: the contacts app shows or adds the contact.
 */
public class LookupUseCase {

  private final Context context;
  private Intent request;

  @Inject
  public LookupUseCase(@ForApplication Context context) {
    this.context = context;
  }

  public void setRequest(Intent request) {
    this.request = request;
  }

  public void execute() {
    // Started from the application context, so the request needs FLAG_ACTIVITY_NEW_TASK or the
    // start fails.
    context.startActivity(request);
  }
}
