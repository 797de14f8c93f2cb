/*
 * Intercepts outgoing-call broadcasts and decides, per dialled number, whether the system call
 * goes ahead or is handed to this app. Letting the call proceed sets the number as the broadcast
 * result; taking it over sets null and starts a CallTask that either opens a chooser or dials
 * through the app. Checks run in a fixed order: a number this app itself re-dialled, emergency and
 * service numbers, integration settings, and authentication state come before the stored default
 * handler. Only after those does Bluetooth and tariff state decide the route.
 */
package com.elrefen.messenger.voip.feature.osintegration;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.util.SystemUtils;

import unnamed.AccountManager;
import unnamed.ActivityComponent;
import unnamed.BaseCallReceiver;
import unnamed.BuildVersion;
import unnamed.CallRequest;
import unnamed.CallTask;
import unnamed.CallTaskFactory;
import unnamed.ComponentBuilder;
import unnamed.DefaultHandlerStore;
import unnamed.IntentParser;
import unnamed.LoggerFactory;
import unnamed.NativeCallLauncher;
import unnamed.NumberClassifier;
import unnamed.OsIntegrationSettings;

public class OutgoingCallHandler extends BaseCallReceiver {
  private static final String TAG = "OutgoingCallHandler";

  public DefaultHandlerStore defaultHandlerStore;
  public AccountManager accountManager;
  public NumberClassifier numberClassifier;
  public BuildVersion buildVersion;
  public IntentParser intentParser;
  public CallTaskFactory callTaskFactory;
  public SystemUtils systemUtils;
  public NativeCallLauncher nativeCallLauncher;
  public OsIntegrationSettings osIntegrationSettings;
  private final Logger logger = LoggerFactory.getLogger();

  @Override
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);

    // The compatibility flag is read once per broadcast and passed down instead of being
    // re-queried.
    boolean osIntegrationCompatible = osIntegrationSettings.isOsIntegrationCompatible();

    handleCall(context, intent, osIntegrationCompatible);
  }

  private void clearResultData() {
    setResultData(null);
  }


  private void handleCall(Context context, Intent intent,
      boolean osIntegrationCompatible) {
    String action = intent.getAction();
    // Parsed up front, but used only when a CallTask is started.
    CallRequest callRequest = intentParser.parse(intent);
    String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

    logger.d(TAG, "onReceive{"
        + "action=" + action
        + ", number=" + number + "}");

    // With no number extra, no result data is set and the broadcast goes on unchanged.
    if (number != null) {
      // Checked first so that a number this app dialled itself is forwarded instead of being
      // routed again.
      if (isOwnIntent(number, intent)) {
        forwardStrippedNumber(number);
        logger.d(TAG, "onReceive: received own intent (skipping)");
      } else if (numberClassifier.isEmergencyNumber(number) || numberClassifier.isServiceNumber(number)) {
        // Emergency and service numbers go to the system dialler whatever the settings or the
        // stored default handler.
        forwardNumber(number);
      } else {
        if (!osIntegrationSettings.isOsIntegrationEnabled()) {
          forwardNumber(number);
        } else if ((isSessionActive() && !osIntegrationCompatible)
            || isUnauthenticatedNoMarker()) {
          // Reached when a session is active but OS integration is not compatible, or when the
          // account has neither a marker nor authentication.
          forwardNumber(number);
        } else {
          // A stored value other than 0, 1 or 2 matches no branch below and leaves the result data
          // untouched.
          int defaultHandler = defaultHandlerStore.getDefaultHandler();
          // 0: no default handler, 1: this app, 2: native caller
          if (defaultHandler == 0) {
            // Without a Bluetooth SCO or A2DP route the user chooses; with one, the tariff decides
            // and no chooser is shown.
            if (!systemUtils.isBluetoothScoOn()
                && !systemUtils.isBluetoothA2dpOn()) {
              logger.d(TAG, "onReceive: no default option marked(opening chooser) with"
                  + "isOsIntegrationCompatible = " + osIntegrationCompatible);
              openChooser(context, number, callRequest);
            } else {
              if (osIntegrationSettings.hasUnlimitedTariff()) {
                // Bluetooth with unlimited tariff (sending through elrefen app)
                logger.d(TAG, "onReceive: Bluetooth with unlimited tariff (sending through elrefen app)");
                sendThroughElrefen(context, number, callRequest);
              } else {
                // Bluetooth without unlimited free tariff (sending through native caller)
                logger.d(TAG, "onReceive: Bluetooth without unlimited tariff (sending through native caller)");
                forwardNumber(number);
              }
            }
          } else if (defaultHandler == 1) {
            // A stored preference for this app counts only when authenticated; otherwise the user
            // is asked again.
            if (accountManager.isAuthenticated()) {
              logger.d(TAG, "onReceive: sending through elrefen app");
              sendThroughElrefen(context, number, callRequest);
            } else {
              logger.d(TAG, "onReceive: remember always marked to VD but not authenticated");
              // It has remember me tag but you're not identified
              openChooser(context, number, callRequest);
            }
          } else if (defaultHandler == 2) {
            logger.d(TAG, "onReceive: sending through native caller");
            if (isSessionActive()) {
              // The native-call launcher is notified only while authenticated, but the number is
              // forwarded either way.
              nativeCallLauncher.onNativeCall();
            }
            forwardNumber(number);
          }
        }
      }
    }
  }

  /**
   * True only when the account has neither a marker nor authentication.
   */
  private boolean isUnauthenticatedNoMarker() {
    return !accountManager.hasMarker() && !accountManager.isAuthenticated();
  }

  /**
   * An active session means the same thing as an authenticated account here.
   */
  private boolean isSessionActive() {
    return accountManager.isAuthenticated();
  }

  private boolean isOwnIntent(String number, Intent intent) {
    // From Lollipop on, an own call is recognised by a fixed suffix on the number; on older
    // versions it is recognised by "FLAG" in the fragment of the original URI extra.
    if (buildVersion.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
      if (number.endsWith("#***20***")) {
        return true;
      }
    } else {
      String uri = intent.getStringExtra("android.phone.extra.ORIGINAL_URI");
      if (uri != null) {
        String fragment = Uri.parse(uri).getFragment();
        if (fragment != null && fragment.contains("FLAG")) {
          return true;
        }
      }
    }
    return false;
  }

  private void forwardStrippedNumber(String number) {
    if (buildVersion.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
      // Only called after isOwnIntent returned true, so from Lollipop on the suffix is present;
      // for example "123#***20***" becomes "123".
      number = number.substring(0, number.length() - "#***20***".length());
      forwardNumber(number);
    } else {
      // On older versions the marker is in the URI extra rather than the number, so the number
      // passes through unchanged.
      forwardNumber(number);
    }
  }

  private void forwardNumber(String number) {
    // The result data becomes the number the system goes on to dial.
    setResultData(number);
  }

  private void openChooser(Context context, String number,
      CallRequest callRequest) {
    // Null result data cancels the system call, so only the call task goes on with this number.
    clearResultData();
    startCallTask(context, number, callRequest, false);
  }

  private void sendThroughElrefen(Context context, String number,
      CallRequest callRequest) {
    clearResultData();
    // remember is true here and false from openChooser; this flag is the only difference between
    // the two paths.
    startCallTask(context, number, callRequest, true);
  }

  private void startCallTask(Context context, String number,
      CallRequest callRequest, boolean remember) {
    // Each broadcast gets a fresh task from the factory, and all setters run before execute.
    CallTask callTask = callTaskFactory.create();
    callTask.setContext(context);
    callTask.setNumber(number);
    callTask.setCallRequest(callRequest);
    callTask.setRemember(remember);
    callTask.execute();
  }

  @Override
  protected ActivityComponent<OutgoingCallHandler> createComponent(
      ComponentBuilder builder) {
    return builder.plus();
  }

  public interface OutgoingCallHandlerSubcomponent extends ActivityComponent<OutgoingCallHandler> {}
}
