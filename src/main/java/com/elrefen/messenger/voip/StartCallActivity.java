/*
 * Launches an outgoing call from an intent built by one of its two static factories, which store
 * the remote Jid and a call origin as extras. In onCreate the origin is read first: for a chat
 * notification the activity records incoming-call stats, cancels that notification and keeps the
 * message type. It then asks the availability checker about the Jid. On error it finishes; on
 * success it builds and executes a call action, passing itself in twice. The public collaborator
 * fields are used directly in onCreate, so they must be set before it runs.
 */
package com.elrefen.messenger.voip;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.messenger.notifications.NotificationsModule;
import com.elrefen.messenger.notifications.interactivenotifications.messenger.model.ChatNotificationMessage;
import com.elrefen.messenger.notifications.interactivenotifications.messenger.model.ChatNotificationMessage.Type;
import com.elrefen.messenger.notifications.interactivenotifications.stat.DataToTrack;
import com.elrefen.messenger.voip.domain.LastCallInfoData.OriginCall;
import com.elrefen.xmpp.data.Jid;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.CallAction;
import unnamed.CallActionFactory;
import unnamed.CallAvailabilityChecker;
import unnamed.CallNotificationTracker;
import unnamed.ChatNotificationManager;
import unnamed.ComponentBuilder;
import unnamed.NotificationStatsTracker;
import unnamed.Participant;

/**
 * Starts a call initiated from a chat notification or from the Wear contact list.
 */
public class StartCallActivity extends BaseActivity
        implements DialogInterface.OnDismissListener {

  /**
   * Dependency component bound to this activity, built by createComponent.
   */
  public interface StartCallComponent extends ActivityComponent<StartCallActivity> {

  }

  /**
   * Extra keys shared by the intent builders and the getters below; renaming one on only one side
   * makes the getter read null.
   */
  private static final String EXTRA_CHAT_USER_JID = "extra_chat_user_jid";
  private static final String EXTRA_ORIGIN_CALL = "extra_origin_call";
  private static final String NOTIFICATION_ID = "notification_id";
  private static final String EXTRA_STATS = "extra_stats";
  private static final String EXTRA_MESSAGE_TYPE = "extra_message_type";

  /**
   * Throws IllegalArgumentException for a null context, Jid or conversation id; trackableData,
   * messageType and notificationId may be null and are stored as given.
   */
  public static Intent newNotificationIntent(Context context, Jid jid, ConversationId conversationId, DataToTrack trackableData, Type messageType, Integer notificationId) {
    if (context == null) {
      throw new IllegalArgumentException("context cannot be null");
    }
    if (jid == null) {
      throw new IllegalArgumentException("Jid cannot be null");
    }
    if (conversationId == null) {
      throw new IllegalArgumentException("ConversationId cannot be null");
    }
    return buildNotificationIntent(context, jid, trackableData, messageType, notificationId);
  }

  /**
   * Throws IllegalArgumentException for a null context or Jid; no notification or stats extras are
   * added, so onCreate skips the notification handling.
   */
  public static Intent newWearIntent(Context context, Jid jid) {
    if (context == null) {
      throw new IllegalArgumentException("context cannot be null");
    }
    if (jid == null) {
      throw new IllegalArgumentException("Jid cannot be null");
    }
    return buildWearIntent(context, jid);
  }

  private static Intent buildNotificationIntent(Context context, Jid jid,
                                                DataToTrack trackableData,
                                                Type messageType, Integer notificationId) {
    // setFlags replaces any earlier flags; CLEAR_TOP with SINGLE_TOP lets a running instance at
    // the top receive the intent instead of stacking a new one.
    return putCallExtras(buildBaseIntent(context), jid, OriginCall.CHAT_NOTIFICATION)
            .putExtra(NOTIFICATION_ID, notificationId)
            .putExtra(EXTRA_STATS, trackableData)
            .putExtra(EXTRA_MESSAGE_TYPE, messageType)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }

  private static Intent buildWearIntent(Context context, Jid jid) {
    // Same as the notification flags plus NEW_TASK, and without notification id, stats or message
    // type.
    return putCallExtras(buildBaseIntent(context), jid, OriginCall.WEAR_CONTACT_LIST)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }

  private static Intent buildBaseIntent(Context context) {
    return new Intent(context, StartCallActivity.class);
  }

  /**
   * Both values go in as Serializable extras and are cast back in getJid and getOriginCall.
   */
  private static Intent putCallExtras(Intent intent, Jid remoteJid, OriginCall originCall) {
    return intent.putExtra(EXTRA_CHAT_USER_JID, remoteJid)
            .putExtra(EXTRA_ORIGIN_CALL, originCall);
  }

  /**
   * Public and unassigned in this class; each must be populated before onCreate reaches
   * handleCallOrigin and startCall.
   */
  public CallActionFactory callActionFactory;
  public CallAvailabilityChecker callAvailabilityChecker;
  public CallNotificationTracker callNotificationTracker;
  public NotificationStatsTracker incomingCallStatsTracker;
  public ChatNotificationManager chatNotificationManager;

  /**
   * Set only for a chat-notification origin, otherwise stays null and is passed as null to the
   * call action factory.
   */
  private ChatNotificationMessage.Type messageType;

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    Jid jid = getJid();
    OriginCall callOrigin = getOriginCall();

    // Must run before startCall because createCallAction reads messageType, which handleCallOrigin
    // sets.
    handleCallOrigin(callOrigin);
    startCall(jid, callOrigin);
  }

  private void handleCallOrigin(OriginCall callOrigin) {
    // Calling equals on the constant means a missing origin extra, read as null, just skips this
    // block instead of throwing.
    if (OriginCall.CHAT_NOTIFICATION.equals(callOrigin)) {
      trackIncomingStats();
      cancelNotification();
      messageType = getNotificationMessageType();
    }
  }

  private void cancelNotification() {
    // The id falls back to -1 when the extra is absent, and that value is still passed to the
    // notification manager.
    Integer notificationId = getIntent().getIntExtra(NOTIFICATION_ID, -1);
    chatNotificationManager
            .notification(notificationId)
            .cancel();
  }

  private void trackIncomingStats() {
    // The incoming call is recorded even when no stats object came with the intent.
    callNotificationTracker.recordIncomingCall();
    DataToTrack dataToTrack = (DataToTrack) getIntent().getSerializableExtra(EXTRA_STATS);
    if (dataToTrack != null) {
      incomingCallStatsTracker.track(dataToTrack);
    }
  }

  private void startCall(Jid jid, OriginCall callOrigin) {
    // The error callback ends the activity without placing a call; the success callback passes the
    // checked participant on to placeCall.
    callAvailabilityChecker.checkAvailability(jid)
            .onError(this::finishOnError)
            .onSuccess(participant -> placeCall(callOrigin, participant));
  }

  /**
   * The exception is not inspected; every failure ends the same way.
   */
  private void finishOnError(Exception e) {
    finish();
  }

  private void placeCall(OriginCall callOrigin, Participant participant) {
    CallAction callAction = createCallAction(participant, callOrigin);
    callAction.execute();
  }

  private CallAction createCallAction(Participant participant, OriginCall callOrigin) {
    // The activity is handed over twice, so the factory can use it both as the host and as the
    // dismiss listener whose onDismiss finishes it.
    return callActionFactory.createAction(this, callOrigin, participant, messageType, this);
  }

  private Type getNotificationMessageType() {
    return (Type) getIntent().getSerializableExtra(EXTRA_MESSAGE_TYPE);
  }

  private Jid getJid() {
    return (Jid) getIntent().getSerializableExtra(EXTRA_CHAT_USER_JID);
  }

  private OriginCall getOriginCall() {
    return (OriginCall) getIntent().getSerializableExtra(EXTRA_ORIGIN_CALL);
  }

  /**
   * Ends the activity when the dialog it was registered on is dismissed.
   */
  @Override public void onDismiss(DialogInterface dialog) {
    finish();
  }

  @Override
  protected ActivityComponent<StartCallActivity> createComponent(ComponentBuilder builder) {
    // Extends the component with two modules, each built with this activity.
    return builder.plus(new AlbumsListModule(this), new NotificationsModule(this));
  }
}
