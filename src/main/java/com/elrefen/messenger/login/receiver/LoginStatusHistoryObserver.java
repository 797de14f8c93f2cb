/*
 * Times named login steps. startStep stores a start timestamp, endStep turns it into a duration,
 * and getStepDurations hands out a copy of the durations. Starting the full postlogin step wipes
 * all earlier durations. Start times are stored only while isLoginCompleted() returns false. Step
 * names outside the six constants are ignored by startStep and endGetSessionInfo.
 */
package com.elrefen.messenger.login.receiver;

import com.elrefen.chat.conversation.ConversationProcessHistory;
import com.elrefen.messenger.login.ioc.LoginStatusHistory;
import com.elrefen.messenger.util.TimeProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class LoginStatusHistoryObserver extends LoginStateObserver
    implements LoginStatusHistory, ConversationProcessHistory {

  private static final String FULL_POSTLOGIN = "full postlogin";
  private static final String EXECUTE_LATEST_ACTIVITY_AND_GROUPS_OPERATIONS =
      "executeLatestActivityAndGroupsOperations";
  private static final String PROCESS_CONVERSATION_LATEST_ACTIVITY =
      "processConversationLatestActivity";
  private static final String ON_HANDLE_LATEST_CONVERSATIONS_ACTIVITY =
      "onHandleLatestConversationsActivity";
  private static final String GET_ACTIVE_CONVERSATIONS_PREVIEW = "getActiveConversationsPreview";
  private static final String GET_SESSION_INFO = "getSessionInfo";

  /**
   * Maps a step name to its start timestamp while the step is open; endStep removes the entry.
   */
  public final Map<String, Long> stepStartTimes;
  /**
   * Maps a step name to elapsed milliseconds, taken as the difference of two currentTimeMillis
   * readings.
   */
  public final Map<String, Long> stepDurations;
  public final TimeProvider timeProvider;

  @Inject public LoginStatusHistoryObserver(TimeProvider timeProvider) {
    this.timeProvider = timeProvider;
    stepDurations = new ConcurrentHashMap<>();
    stepStartTimes = new ConcurrentHashMap<>();
  }

  @Override public void beginGetSessionInfo() {
    startStep(GET_SESSION_INFO);
  }

  @Override public void beginFullPostLogin() {
    // The parent's handling runs first, and only then is the step's start recorded.
    super.beginFullPostLogin();
    startStep(FULL_POSTLOGIN);
  }

  @Override public void endGetSessionInfo() {
    // Finishing the full postlogin would also drop the steps measured within it
    switch (GET_SESSION_INFO) {
      // The switch value is the constant GET_SESSION_INFO, so control jumps to that label below
      // and only the session-info step is ended.
      case FULL_POSTLOGIN:
        discardStep(FULL_POSTLOGIN);
        discardStep(EXECUTE_LATEST_ACTIVITY_AND_GROUPS_OPERATIONS);
        discardStep(PROCESS_CONVERSATION_LATEST_ACTIVITY);
        discardStep(ON_HANDLE_LATEST_CONVERSATIONS_ACTIVITY);
        discardStep(GET_ACTIVE_CONVERSATIONS_PREVIEW);
      case EXECUTE_LATEST_ACTIVITY_AND_GROUPS_OPERATIONS:
      case PROCESS_CONVERSATION_LATEST_ACTIVITY:
      case ON_HANDLE_LATEST_CONVERSATIONS_ACTIVITY:
      case GET_ACTIVE_CONVERSATIONS_PREVIEW:
      case GET_SESSION_INFO:
        endStep(GET_SESSION_INFO);
        break;
      default:
    }
  }

  /**
   * Removes both entries only when a duration is already stored; a step that has started but not
   * ended stays in stepStartTimes.
   */
  public final void discardStep(String step) {
    if (stepDurations.containsKey(step)) {
      stepStartTimes.remove(step);
      stepDurations.remove(step);
    }
  }

  public final void startStep(String step) {
    switch (step) {
      // Falls through after the clear, so a new full postlogin drops every earlier duration and
      // then records its own start like the other known steps.
      case FULL_POSTLOGIN:
        stepDurations.clear();
      case EXECUTE_LATEST_ACTIVITY_AND_GROUPS_OPERATIONS:
      case PROCESS_CONVERSATION_LATEST_ACTIVITY:
      case ON_HANDLE_LATEST_CONVERSATIONS_ACTIVITY:
      case GET_ACTIVE_CONVERSATIONS_PREVIEW:
      case GET_SESSION_INFO:
        // After login completes no start is stored, so a later endStep for that step finds nothing
        // and records no duration.
        if (!isLoginCompleted()) {
          stepStartTimes.put(step, timeProvider.currentTimeMillis());
        }
        break;
      default:
    }
  }

  public final void endStep(String step) {
    // Ending a step that was never started, or was already ended, does nothing. Example: a start
    // at 1000 and an end at 1350 store 350.
    if (stepStartTimes.containsKey(step)) {
      long stepStartTime = stepStartTimes.get(step);
      stepDurations.put(step, timeProvider.currentTimeMillis() - stepStartTime);
      stepStartTimes.remove(step);
    }
  }

  @Override public Map<String, Long> getStepDurations() {
    // Returns a copy, so callers get a snapshot that later steps won't change and can't alter the
    // stored durations.
    return new HashMap<>(stepDurations);
  }
}
