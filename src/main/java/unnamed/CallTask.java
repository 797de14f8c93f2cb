package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Hands an intercepted number to the outgoing-call chooser screen: remembered (the app is the
 * stored choice) it places the app's call at once, else it asks how to call.
 */
public class CallTask {

  /**
   * Named by string through setClassName; it must match the chooser activity's full class name, or
   * startActivity fails.
   */
  static final String CHOOSER =
      "com.elrefen.messenger.voip.feature.osintegration.ui.view.OutgoingCallChooserActivity";

  private Context context;
  private String number;
  private CallRequest callRequest;
  private boolean remember;

  public void setContext(Context context) {
    this.context = context;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setCallRequest(CallRequest callRequest) {
    this.callRequest = callRequest;
  }

  public void setRemember(boolean remember) {
    this.remember = remember;
  }

  public void execute() {
    // context and number must be set first; the new-task flag lets a non-activity context start
    // the chooser.
    Intent intent = new Intent().setClassName(context, CHOOSER)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("OUTGOING_CALL_NUMBER", number)
        .putExtra("OUTGOING_OS_ALERT_DISPLAY", remember);
    // Without a call request the SIM extras are left out.
    if (callRequest != null) {
      intent.putExtra("OUTGOING_CALL_SIM_SLOT", callRequest.getSimSlot())
          .putExtra("OUTGOING_CALL_SIM_SLOT_INTENT_EXTRA_NAME", callRequest.getExtraName());
    }
    context.startActivity(intent);
  }
}
