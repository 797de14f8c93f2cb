/*
 * Lists the screen operations GroupProfilePresenter drives. It sets the title, cover, participants
 * and primary action when it loads, and it reads the title back so its create button starts in the
 * right state.
 */
package unnamed;

import com.elrefen.chat.data.avatarrenderInfo.AvatarRenderInfo;
import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.cloudcontactpicker.view.CloudContactPickerModel;
import com.elrefen.messenger.conversations.groupchat.cover.GroupSummaryCoverPresenter;
import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.participants.model.GroupDetailParticipant;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import java.util.List;

/**
 * The group profile screen, as its presenter drives it.
 */
public interface GroupProfileView extends ArgumentsInitializer.Callback {

    /**
     * The presenter passes a callback that sends take-photo to requestCameraAccess and
     * choose-photo to openGallery.
     */
    void setMediaActionsCallback(GroupSummaryCoverPresenter.MediaActionsCallback externalCallback);

    void showError();

    void setTitle(String title);

    /**
     * Read right after setTitle, so that onTitleChanged can decide whether create is shown.
     */
    String getTitle();

    void setTitleEnabled(boolean isVisible);

    void setTitleMaxLength(int maxLength);

    void initTitleListener();

    void setEditorActionCommand(ActionCommand command);

    void showCover(CoverContainer.Cover cover, AvatarRenderInfo conversationRenderInfo);

    void refreshCoverImage();

    void setCoverVisible(boolean coverVisible);

    void requestCameraAccess();

    void openGallery();

    void hideLoading();

    void hideKeyboard();

    void setupParticipantsList();

    /**
     * Receives a new list on each call, rebuilt from all participants.
     */
    void setParticipants(List<GroupDetailParticipant> participantList);

    void onContactsSelected(CloudContactPickerModel model);

    void showSnackbar(ActionCommand undoCommand);

    void showConfirmDialog(int messageId, ActionCommand confirmCommand);

    void showConfirmation(ActionCommand onAccept);

    void showTwoChoiceDialog(ActionCommand acceptCommand, ActionCommand cancelCommand);

    void showMessage();

    void closeScreen();

    void navigateToMain();

    void hidePrimaryAction();

    void showPrimaryAction();

    /**
     * The presenter passes no icon, the create label and its onDone command.
     */
    void updateActionBar(Optional<Integer> actionButtonIcon, Optional<Integer> actionButtonTitle,
            Optional<ActionCommand> actionCommand);

    void executeAction(ProfileAction action);

    void onSendEnabledChanged(boolean sendEnabled);

    void onProgressChanged(boolean showLoading);

    void onMaxLengthChanged(int maxLength);

    void onCountChanged(int recipientsCount);

    void onDoneClicked();
}
