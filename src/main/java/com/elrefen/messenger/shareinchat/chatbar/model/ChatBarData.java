/*
 * Mutable, observable state behind the chat bar: the actions bar mode, the current and previous
 * action, the input text, hint and placeholder resources, the send button mode, queue data and
 * listeners. Each switchTo method changes several fields together and then calls notifyChanged,
 * which marks the Observable as changed and passes the given int to observers. Views read the
 * state back through the create methods, which convert it into InputBarData, ActionsBarData or
 * ProgressInformationBarData. setCurrentAction keeps the prior action so that restorePreviousMode
 * can return to it.
 */
package com.elrefen.messenger.shareinchat.chatbar.model;

import androidx.annotation.StringRes;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.elrefen.messenger.R;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.actionsbar.MediaLauncher;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.actionsbar.model.ActionsBarCallback;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.actionsbar.model.ActionsBarData;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.customercarebar.model.ProgressInformationBarData;
import com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.recordingbar.view.RecordingBarListener;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.model.InputBarData;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.model.InputBarMode;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.view.InputBarListener;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.SendButtonMode;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.mode.SendButtonDefaultMode;
import com.elrefen.messenger.shareinchat.chatbar.inputbar.view.sendbutton.mode.SendButtonSupportMode;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.statistics.analytics.conversations.ConversationsAnalyticsTracker;

import java.util.Observable;

import unnamed.HiddenPanelData;
import unnamed.SoundStickersPanelData;

public class ChatBarData extends Observable {

  public final ActionsBarDataFactory actionsBarDataFactory;
  public InputBarListener inputListener;
  public Optional<String> text = Optional.<String>empty();
  public ActionCommand actionCommand = ActionCommand.NONE;
  /**
   * Both start empty and nothing in this class clears them; progress appears only after
   * setQueuePosition and setWaitTime have both been called.
   */
  public Optional<Integer> queuePosition = Optional.<Integer>empty();
  public Optional<Long> waitTime = Optional.<Long>empty();
  public RecordingBarListener recordingListener;
  public Optional<SendButtonMode> sendButtonMode = Optional.<SendButtonMode>empty();
  public Optional<Integer> placeholderResId = Optional.<Integer>empty();
  /**
   * Null until the first setCurrentAction, so isTextAction is false on a fresh instance.
   */
  public ActionType currentAction;
  @StringRes public int hintResId = -1;
  public ActionsBarMode actionsBarMode;
  public ActionType previousAction;
  public ConversationsAnalyticsTracker.ConversationType conversationType;
  public ConversationsAnalyticsTracker.ConversationTypeValue conversationTypeValue;
  public MediaLauncher mediaLauncher;
  public boolean opened;
  public HiddenPanelData hiddenPanelData;
  public SoundStickersPanelData soundStickersPanelData;

  public ChatBarData(ActionsBarMode actionsBarMode, ActionsBarDataFactory actionsBarDataFactory,
      ConversationsAnalyticsTracker.ConversationType conversationType,
      ConversationsAnalyticsTracker.ConversationTypeValue conversationTypeValue) {
    this.actionsBarDataFactory = actionsBarDataFactory;
    this.actionsBarMode = actionsBarMode;
    this.conversationType = conversationType;
    this.conversationTypeValue = conversationTypeValue;
  }

  /**
   * Unlike push-to-talk and the waiting modes, this sets a send button mode, so createInputBarData
   * reports ACTIVE.
   */
  public void switchToBotMode() {
    actionsBarMode = ActionsBarMode.BOT;
    setCurrentAction(ActionType.HELP_BOT);
    setHintResId(R.string.chat_input_text_keyboard_hidden_hint);
    setPlaceholderResId(R.string.chat_input_text_keyboard_shown_hint);
    setSendButtonMode(new SendButtonSupportMode());
    notifyChanged(28);
  }

  /**
   * Example: after TEXT and then switchToPushToTalk, the current action is PUSH_TO_TALK and the
   * previous one is TEXT. Restoring runs switchToText, which makes PUSH_TO_TALK the previous
   * action, so a second call takes the default branch again and does not return to push-to-talk.
   */
  public void restorePreviousMode() {
    // previousAction is null until a second action has been set; a null previous action takes the
    // default branch, like TEXT.
    switch (previousAction == null ? ActionType.TEXT : previousAction) {
      case HELP_BOT:
        switchToBotMode();
        break;
      case HELP_WAITING:
        switchToWaitingAgent();
        break;
      default:
        // In an agent mode, the default branch reapplies that agent mode instead of falling back
        // to plain text; GALLERY and CAMERA also end up here.
        if (isAgentMode()) {
          switchToAgentMode();
        } else {
          switchToText();
        }
        break;
    }
  }

  /**
   * Clears the placeholder and send button mode directly and leaves actionsBarMode alone, so
   * outside agent modes the input bar stays PASSIVE.
   */
  public void switchToPushToTalk() {
    setCurrentAction(ActionType.PUSH_TO_TALK);
    setHintResId(R.string.chat_input_recording_hint);
    placeholderResId = Optional.<Integer>empty();
    sendButtonMode = Optional.<SendButtonMode>empty();
    notifyChanged(6);
  }

  /**
   * Leaves actionsBarMode unchanged; because a SendButtonDefaultMode is now present,
   * createInputBarData selects ACTIVE.
   */
  public void switchToText() {
    setCurrentAction(ActionType.TEXT);
    setSendButtonMode(new SendButtonDefaultMode());
    setHintResId(R.string.chat_input_text_keyboard_hidden_hint);
    setPlaceholderResId(R.string.chat_input_text_keyboard_shown_hint);
    notifyChanged(6);
  }

  /**
   * Leaves placeholderResId as it was, so an earlier placeholder still reaches InputBarData; the
   * variant without time below differs only in the mode it sets.
   */
  public void switchToWaitingAgent() {
    actionsBarMode = ActionsBarMode.WAITING_AGENT;
    setCurrentAction(ActionType.HELP_WAITING);
    setHintResId(R.string.customer_care_waiting_in_queue_input_hint);
    sendButtonMode = Optional.<SendButtonMode>empty();
    notifyChanged(28);
  }

  public void switchToWaitingAgentWithoutTime() {
    actionsBarMode = ActionsBarMode.WAITING_AGENT_WITHOUT_TIME;
    setCurrentAction(ActionType.HELP_WAITING);
    setHintResId(R.string.customer_care_waiting_in_queue_input_hint);
    sendButtonMode = Optional.<SendButtonMode>empty();
    notifyChanged(28);
  }

  /**
   * Only AGENT_PHOTO_MODE and BOT produce a bar, and every other mode gives empty. The photo
   * variant receives mediaLauncher as it stands, which is null if setMediaLauncher was never
   * called.
   */
  public Optional<ActionsBarData> createActionsBarData(ActionsBarCallback actionsBarCallback) {
    ActionsBarData actionsBarData;
    switch (actionsBarMode) {
      case AGENT_PHOTO_MODE:
        actionsBarData = actionsBarDataFactory.createMediaActionsBarData(actionsBarCallback,
            mediaLauncher, conversationType, conversationTypeValue);
        break;
      case BOT:
        actionsBarData = actionsBarDataFactory.createBotActionsBarData();
        break;
      default:
        actionsBarData = null;
    }
    return Optional.ofNullable(actionsBarData);
  }

  public void setQueuePosition(int queuePosition) {
    this.queuePosition = Optional.of(queuePosition);
  }

  public void setHintResId(@StringRes int hintResId) {
    this.hintResId = hintResId;
  }

  public Optional<InputBarData> createInputBarData() {
    // In EMPTY_CASE there is no input bar at all, whatever the other fields hold.
    if (actionsBarMode == ActionsBarMode.EMPTY_CASE) return Optional.<InputBarData>empty();
    InputBarData.Builder builder =
        new InputBarData.Builder().setHintResId(getHintResId())
            .setListener(getInputListener())
            .setActionCommand(getActionCommand());
    getText().ifPresent((Consumer<String>) builder::setText);
    getPlaceholderResId().ifPresent((Consumer<Integer>) builder::setPlaceholderResId);
    getSendButtonMode().ifPresent((Consumer<SendButtonMode>) builder::setSendButtonMode);

    // The mode starts PASSIVE and becomes ACTIVE whenever a send button mode is present.
    if (getSendButtonMode().isPresent()) {
      builder.setMode(InputBarMode.ACTIVE);
    }

    // In either agent mode the bar ends up ACTIVE even without a send button mode, for example
    // after switchToPushToTalk.
    if (isAgentTextMode() || isAgentPhotoMode()) {
      builder.setMode(isAgentMode() ? InputBarMode.ACTIVE : InputBarMode.DISABLED);
    }
    return Optional.of(builder.build());
  }

  public InputBarListener getInputListener() {
    return inputListener;
  }

  public Optional<String> getText() {
    return text;
  }

  public ActionCommand getActionCommand() {
    return actionCommand;
  }

  /**
   * Falls back to the loading message unless both values are set; for example, queue position 3
   * with no wait time still shows loading, and hasProgress returns false.
   */
  public ProgressInformationBarData createProgressInformationBarData() {
    int messageResId = R.string.customer_care_support_options_chat_button_subtitle_loading;
    if (waitTime.isPresent() && queuePosition.isPresent()) {
      messageResId = R.plurals.customer_care_queue_state_message_with_time;
      return new ProgressInformationBarData(messageResId, waitTime, queuePosition);
    }
    return new ProgressInformationBarData(messageResId);
  }

  public RecordingBarListener getRecordingListener() {
    return recordingListener;
  }

  public Optional<Integer> getPlaceholderResId() {
    return placeholderResId;
  }

  public Optional<SendButtonMode> getSendButtonMode() {
    return sendButtonMode;
  }

  /**
   * These checks call equals on actionsBarMode, so it must not be null; the constructor stores
   * whatever it is given.
   */
  public boolean isAgentMode() {
    return actionsBarMode.equals(ActionsBarMode.AGENT_PHOTO_MODE)
        || actionsBarMode.equals(ActionsBarMode.AGENT_TEXT_MODE);
  }

  public boolean isBotMode() {
    return actionsBarMode.equals(ActionsBarMode.BOT);
  }

  public boolean isEmptyCase() {
    return actionsBarMode.equals(ActionsBarMode.EMPTY_CASE);
  }

  public boolean isAgentPhotoMode() {
    return actionsBarMode.equals(ActionsBarMode.AGENT_PHOTO_MODE);
  }

  public boolean isAgentTextMode() {
    return actionsBarMode.equals(ActionsBarMode.AGENT_TEXT_MODE);
  }

  public boolean isWaitingAgent() {
    return actionsBarMode.equals(ActionsBarMode.WAITING_AGENT);
  }

  public boolean isWaitingAgentWithoutTime() {
    return actionsBarMode.equals(ActionsBarMode.WAITING_AGENT_WITHOUT_TIME);
  }

  public boolean isTextAction() {
    return currentAction == ActionType.TEXT;
  }

  public HiddenPanelData getHiddenPanelData() {
    return hiddenPanelData;
  }

  public SoundStickersPanelData getSoundStickersPanelData() {
    return soundStickersPanelData;
  }

  public boolean isOpened() {
    return opened;
  }

  public void clearText() {
    this.text = Optional.<String>empty();
  }

  /**
   * Neither agent switch touches sendButtonMode, so the mode set earlier carries over.
   */
  public void switchToAgentPhotoMode() {
    actionsBarMode = ActionsBarMode.AGENT_PHOTO_MODE;
    setCurrentAction(ActionType.TEXT);
    setHintResId(R.string.customer_care_chatting_with_agent_input_hint);
    setPlaceholderResId(R.string.customer_care_connected_input_hint);
    notifyChanged(20);
  }

  public void switchToAgentTextMode() {
    actionsBarMode = ActionsBarMode.AGENT_TEXT_MODE;
    setCurrentAction(ActionType.TEXT);
    setHintResId(R.string.customer_care_chatting_with_agent_input_hint);
    setPlaceholderResId(R.string.customer_care_connected_input_hint);
    notifyChanged(28);
  }

  /**
   * Changes only the mode; hint, placeholder, action and text are kept, but createInputBarData
   * returns empty while this mode holds.
   */
  public void switchToEmptyCase() {
    actionsBarMode = ActionsBarMode.EMPTY_CASE;
    notifyChanged(28);
  }

  /**
   * Reapplies the current agent mode; in any other mode it does nothing and sends no notification.
   */
  public void switchToAgentMode() {
    switch (actionsBarMode) {
      case AGENT_TEXT_MODE:
        switchToAgentTextMode();
        break;
      case AGENT_PHOTO_MODE:
        switchToAgentPhotoMode();
        break;
    }
  }

  @StringRes public int getHintResId() {
    return hintResId;
  }

  public ActionType getCurrentAction() {
    return currentAction;
  }

  public void setSendButtonMode(SendButtonMode sendButtonMode) {
    // Null is accepted and becomes empty, which keeps the input bar from being forced to ACTIVE.
    this.sendButtonMode = Optional.ofNullable(sendButtonMode);
  }

  public void setMediaLauncher(MediaLauncher mediaLauncher) {
    this.mediaLauncher = mediaLauncher;
  }

  public void setRecordingListener(RecordingBarListener recordingListener) {
    this.recordingListener = recordingListener;
  }

  public void setInputListener(InputBarListener inputListener) {
    this.inputListener = inputListener;
  }

  public void setWaitTime(long waitTime) {
    this.waitTime = Optional.of(waitTime);
  }

  /**
   * Null becomes empty, in which case createInputBarData leaves the builder's default empty string
   * in place.
   */
  public void setText(String text) {
    this.text = Optional.ofNullable(text);
  }

  /**
   * False only in AGENT_TEXT_MODE and BOT; it is true in every other mode, including EMPTY_CASE.
   */
  public boolean isInputAvailable() {
    return !isAgentTextMode() && !isBotMode();
  }

  public void setOpened(boolean opened) {
    this.opened = opened;
  }

  /**
   * setChanged must come first, because Observable.notifyObservers does nothing unless the changed
   * flag is set, and it clears the flag once observers have been called.
   */
  public final void notifyChanged(int changes) {
    setChanged();
    notifyObservers(changes);
  }

  public void setPlaceholderResId(@StringRes int placeholderResId) {
    this.placeholderResId = Optional.of(placeholderResId);
  }

  /**
   * Each call shifts the old current action into previous, so previous reflects only the last
   * change; setting the same action twice makes the two equal.
   */
  public final void setCurrentAction(ActionType action) {
    previousAction = currentAction;
    currentAction = action;
  }

  @StringRes public int getNotInGroupErrorResId() {
    return R.string.chat_bar_error_not_in_group;
  }

  public enum ActionType {
    TEXT("Text"), GALLERY("Gallery"), CAMERA("Camera"), PUSH_TO_TALK(
        "PushToTalk"), HELP_BOT("HelpBot"), HELP_WAITING("WaitingHelp");
    public final String tag;

    ActionType(String tag) {
      this.tag = tag;
    }

    public String getTag() {
      return tag;
    }
  }

  /**
   * No switch method in this class sets CHAT or CHAT_GROUP; those values come only from the
   * constructor.
   */
  public enum ActionsBarMode {
    CHAT, CHAT_GROUP, AGENT_TEXT_MODE, AGENT_PHOTO_MODE, WAITING_AGENT, WAITING_AGENT_WITHOUT_TIME, BOT, EMPTY_CASE
  }
}
