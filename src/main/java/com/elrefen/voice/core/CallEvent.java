package com.elrefen.voice.core;

/**
 * All signaling events that can happen within a call. These events can be
 * transmitted through this interface (sent an event after an action) as well as
 * received (receive an event to trigger an action).
 */
public enum CallEvent {

  /** [Local] Call is allowed to execute a pending action */
  EXECUTE_PENDING_CALL(SignalingType.NONE, SignalingDirection.NONE),

  /** [Local] Call quality has decreased */
  CONNECTION_QUALITY_BAD(SignalingType.NONE, SignalingDirection.NONE),

  /** [Local] Call quality was bad and has recovered */
  CONNECTION_QUALITY_GOOD(SignalingType.NONE, SignalingDirection.NONE),

  /** Start a call */
  SENT_INITIATE(SignalingType.SESSION_INITIATE, SignalingDirection.SENT),

  /** Another party is starting a call to this user (and ringing) */
  RECEIVED_INITIATE(SignalingType.SESSION_INITIATE, SignalingDirection.RECEIVED),

  /** Ack for a locally-initiated INITIATE event */
  RECEIVED_INITIATE_ACK(SignalingType.SESSION_ACCEPT_ACK, SignalingDirection.RECEIVED),

  /** Answer to a locally-received INITIATE */
  SENT_ACCEPT(SignalingType.SESSION_ACCEPT, SignalingDirection.SENT),

  /** Answer to a remotely-started call */
  RECEIVED_ACCEPT(SignalingType.SESSION_ACCEPT, SignalingDirection.RECEIVED),

  /** ACK for a RECEIVED_ACCEPT event */
  RECEIVED_ACCEPT_ACK(SignalingType.SESSION_ACCEPT_ACK, SignalingDirection.RECEIVED),

  /** The remote party is ringing */
  RECEIVED_RINGING(SignalingType.NONE, SignalingDirection.NONE),

  /** Incoming reports on ringing tone playing at the remote end. */
  RECEIVED_SESSION_PROGRESS(SignalingType.SESSION_PROGRESS, SignalingDirection.RECEIVED),

  /** Early media received at the remote end. */
  RECEIVED_EARLY_PROGRESS(SignalingType.NONE, SignalingDirection.NONE),

  /** This user is busy */
  SENT_BUSY(SignalingType.SESSION_TERMINATE, SignalingDirection.SENT),

  /** This user did not accept the incoming call */
  SENT_REJECT(SignalingType.SESSION_TERMINATE, SignalingDirection.SENT),

  /** The other party is busy */
  RECEIVED_BUSY(SignalingType.SESSION_TERMINATE, SignalingDirection.RECEIVED),

  /** The other party did not accept our outgoing call */
  RECEIVED_REJECT(SignalingType.SESSION_TERMINATE, SignalingDirection.RECEIVED),

  /** A third party already answered on this call */
  RECEIVED_ALREADY_ANSWERED(SignalingType.SESSION_TERMINATE, SignalingDirection.RECEIVED),

  /** User terminated the session */
  SENT_TERMINATE(SignalingType.SESSION_TERMINATE, SignalingDirection.SENT),

  /** A remote client terminated the call */
  RECEIVED_TERMINATE(SignalingType.SESSION_TERMINATE, SignalingDirection.RECEIVED),

  /** Incoming or outgoing call expired due to network timeout */
  RECEIVED_TIMEOUT(SignalingType.SESSION_TERMINATE, SignalingDirection.RECEIVED),

  /** Connectivity is too poor to continue the call, hang up */
  SENT_CONNECTIVITY_ERROR(SignalingType.SESSION_TERMINATE, SignalingDirection.SENT),

  /** Outgoing call was aborted */
  RECEIVED_CANCEL(SignalingType.SESSION_TERMINATE, SignalingDirection.RECEIVED),

  /** Remote client failed and cannot continue the call */
  RECEIVED_CONNECTIVITY_ERROR(SignalingType.SESSION_TERMINATE, SignalingDirection.RECEIVED),

  /** [Local] Media Connection is estabilished. */
  MEDIA_CONNECTED(SignalingType.NONE, SignalingDirection.NONE),

  /** [Local] Media Connection dropped. */
  MEDIA_DROPPED(SignalingType.NONE, SignalingDirection.NONE),

  /** [Local] It was no possible to set the local SDP description. */
  MEDIA_SDP_DESCRIPTION_FAILED(SignalingType.NONE, SignalingDirection.NONE),

  /** [Remote] General error */
  RECEIVED_GENERAL_ERROR(SignalingType.SESSION_TERMINATE, SignalingDirection.RECEIVED),

  /** [Remote] Called client is not available */
  RECEIVED_RECIPIENT_UNAVAILABLE_ERROR(SignalingType.SESSION_TERMINATE, SignalingDirection.RECEIVED),

  /** [Remote] The call target is the same as the caller */
  RECEIVED_CALLING_OWN_MSISDN(SignalingType.SESSION_TERMINATE, SignalingDirection.RECEIVED),

  /** [Remote] Call could not be made because there is no balance */
  RECEIVED_CALL_WITHOUT_BALANCE(SignalingType.SESSION_TERMINATE, SignalingDirection.RECEIVED),

  /** [Remote] Call target is not available */
  RECEIVED_UNAVAILABLE(SignalingType.SESSION_TERMINATE,SignalingDirection.RECEIVED),

  /** [Remote] Service is not available */
  RECEIVED_SERVICE_UNAVAILABLE(SignalingType.SESSION_TERMINATE,SignalingDirection.RECEIVED),

  /** [Remote] Target is not a recognized number */
  RECEIVED_UNKNOWN_NUMBER(SignalingType.SESSION_TERMINATE,SignalingDirection.RECEIVED),

  /** [Remote] Caller MSISDN is not allowed to make calls */
  RECEIVED_CALLING_MSISDN_NOT_ALLOWED(SignalingType.SESSION_TERMINATE,SignalingDirection.RECEIVED);

  /**
   * Fixed per constant; isSessionTerminate and isEventReceived read only these.
   */
  private final SignalingDirection signalingDirection;
  private final SignalingType signalingType;

  /**
   * Local-only events pass NONE for both type and direction.
   */
  private CallEvent(SignalingType event, SignalingDirection direction) {
    this.signalingType = event;
    this.signalingDirection = direction;
  }

  /** Cached values(), indexed by ordinal */
  private static final CallEvent [] callEventValues = values();

  /**
   * Receive a value by index for easy deserialization
   */
  public static CallEvent fromInteger(int value) {
    // The index is the ordinal, so reordering or inserting constants changes what stored integers
    // decode to. Values outside 0 to count-1 throw ArrayIndexOutOfBoundsException.
    return callEventValues[value];
  }

  /**
   * True for every hang-up, reject, busy and error event, sent or received. Local events never
   * match.
   */
  public boolean isSessionTerminate() {
    return signalingType == SignalingType.SESSION_TERMINATE;
  }

  /**
   * Local events have direction NONE, so they are reported as not received.
   */
  public boolean isEventReceived() {
    return signalingDirection == SignalingDirection.RECEIVED;
  }
}
