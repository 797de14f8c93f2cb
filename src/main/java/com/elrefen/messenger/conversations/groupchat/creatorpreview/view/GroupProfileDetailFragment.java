/*
 * Runs the group chat profile screen: a cover image, an editable group name, a participant list
 * and one primary action in the options menu. The fragment acts mostly as a view:
 * GroupProfilePresenter pushes state into it through the GroupProfileView methods, and the
 * fragment sends title edits, done clicks, added members and new covers back to the presenter. On
 * startup, onCreateView inflates the layout through the keyboard detector. onViewCreated then
 * attaches the title watcher and passes the arguments and presenter mode to argumentsInitializer,
 * which calls back into this fragment. Camera, gallery and permission results go to helpers that
 * are created on first use, and the host activity must implement ActivityStarter.
 */
package com.elrefen.messenger.conversations.groupchat.creatorpreview.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elrefen.chat.data.avatarrenderInfo.AvatarRenderInfo;
import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontactpicker.view.CloudContactPickerModel;
import com.elrefen.messenger.conversations.groupchat.cover.GroupSummaryCoverPresenter;
import com.elrefen.messenger.conversations.groupchat.cover.GroupSummaryCoverView;
import com.elrefen.messenger.conversations.groupchat.creatorpreview.domain.GroupCreationData;
import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.participants.model.GroupDetailParticipant;
import com.elrefen.messenger.conversations.groupchat.profile.domain.GroupInfoData;
import com.elrefen.messenger.permissions.SystemPermissionRequestCode;
import com.elrefen.messenger.shareinchat.gallery.GalleryActivity;
import com.elrefen.messenger.ui.activity.MainActivity;
import com.elrefen.messenger.ui.activity.helper.SoftKeyboardDetector;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.ui.feedback.FeedbackProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.AbstractAdapteeList;
import unnamed.ActivityComponent;
import unnamed.ActivityStarter;
import unnamed.AlertClickFactory;
import unnamed.BaseFragment;
import unnamed.BaseParticipantsAdapter;
import unnamed.CameraPermissionFactory;
import unnamed.CameraPermissionHelper;
import unnamed.CameraUriProvider;
import unnamed.AlbumsListModule;
import unnamed.ComponentBuilder;
import unnamed.CoverContainer;
import unnamed.DialogBuilder;
import unnamed.EditorActionFactory;
import unnamed.GalleryPicker;
import unnamed.GalleryPickerFactory;
import unnamed.GroupCreationFragment;
import unnamed.GroupProfilePresenter;
import unnamed.GroupProfileView;
import unnamed.ImageChooser;
import unnamed.ImageResultFactory;
import unnamed.ArgumentsInitializer;
import unnamed.MenuController;
import unnamed.NegativeClickFactory;
import unnamed.ParticipantSource;
import unnamed.ParticipantsAdapter;
import unnamed.PositiveClickFactory;
import unnamed.ProfileAction;
import unnamed.ProfileActionFactory;
import unnamed.ScreenName;
import unnamed.SectionAdapter;
import unnamed.SectionItemDecoration;
import unnamed.SimpleTextWatcher;
import unnamed.SnackbarActionFactory;
import unnamed.ContactPickerListener;

@ScreenName("chat_info")
public class GroupProfileDetailFragment extends BaseFragment
        implements ActivityStarter, SoftKeyboardDetector.Listener, ArgumentsInitializer.Callback,
        GroupProfileView {

    public GroupProfilePresenter presenter;
    public ArgumentsInitializer argumentsInitializer;
    public SoftKeyboardDetector keyboardDetector;
    public CameraPermissionFactory cameraPermissionFactory;
    public CameraUriProvider cameraUriProvider;
    public ProfileActionFactory actionFactory;

    /**
     * Filled by GroupProfileDetailFragment_ViewBinding and set back to null on unbind, so these
     * views may only be used between binding and unbinding.
     */
    @BindView(R.id.group_summary_cover_view) protected GroupSummaryCoverView summaryCoverView;
    @BindView(R.id.et_group_name) protected EditText titleView;
    @BindView(R.id.rv_participants) protected RecyclerView participantsList;
    @BindView(R.id.loading_indicator) protected View loadingIndicator;

    public FeedbackProvider feedbackProvider;
    public ImageChooser imageChooser;
    public ParticipantSource<GroupDetailParticipant> participantSource;
    public GalleryPickerFactory galleryPickerFactory;
    public MenuController optionsMenuHandler;

    /**
     * Backing list shared with participantsAdapter. It starts empty through getParticipantData and
     * is later refilled in place by setParticipants.
     */
    private AbstractAdapteeList<GroupDetailParticipant> participantData;
    private BaseParticipantsAdapter<GroupDetailParticipant> participantsAdapter;
    /**
     * Created on first use by ensureGalleryPicker, so a permission result after recreation still
     * finds one.
     */
    private GalleryPicker galleryPicker;
    private CameraPermissionHelper cameraPermissionHelper;
    /**
     * Last cover sent by the presenter; it stays null until showCover runs, and refreshCoverImage
     * does nothing while it is null.
     */
    private CoverContainer.Cover coverImage;

    /**
     * The creation flow gets a GroupCreationFragment, which must be a subtype to be assigned here.
     * Both factories store their data under the same "model" key, so the reader of the arguments
     * must tell the two types apart.
     */
    public static GroupProfileDetailFragment newInstance(GroupCreationData creationData) {
        GroupProfileDetailFragment fragment = new GroupCreationFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", creationData);
        fragment.setArguments(args);
        return fragment;
    }

    public static GroupProfileDetailFragment newInstance(GroupInfoData infoData) {
        GroupProfileDetailFragment fragment = new GroupProfileDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", infoData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void onFragmentReady() {

    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        optionsMenuHandler.setupMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the primary action never appears.
        setHasOptionsMenu(true);
        // Registers this fragment as the keyboard listener before the layout exists; the detector
        // also inflates the layout, so later hideKeyboard calls go to the same detector.
        keyboardDetector.register(this);
        return keyboardDetector.inflateView(getActivity(), R.layout.activity_group_summary);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleListener();
        // The title watcher is added before this call, so any title set while loading reaches
        // presenter.onTitleChanged. This fragment is passed as the callback that receives the
        // parsed data.
        argumentsInitializer.initialize(getArguments(), presenter.getMode(), this);
    }

    @Override public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast here because ensureGalleryPicker later casts the activity to ActivityStarter
        // without checking.
        if (!(activity instanceof ActivityStarter)) {
            throw new IllegalStateException("Need to be attached to ActivityStarter");
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Items the menu controller does not handle fall through to the default handling.
        return optionsMenuHandler.onOptionsItemSelected(item)
                || super.onOptionsItemSelected(item);
    }

    @Override public void setMediaActionsCallback(
            GroupSummaryCoverPresenter.MediaActionsCallback externalCallback) {
        summaryCoverView.setExternalActionsCallback(externalCallback);
    }

    @Override public void showError() {
        super.showErrorMessage(getString(R.string.error_all_the_members));
    }

    @Override public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only a successful photo with a known camera URI moves on to avatar picking.
            // Cancelled or failed photo results stop here and are not passed to super.
            case CameraPermissionHelper.TAKE_PHOTO_REQUEST:
                if (resultCode == Activity.RESULT_OK && cameraUriProvider.getUri() != null) {
                    pickAvatar();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void pickAvatar() {
        // Wraps this fragment in a result object and gives it to the chooser's handler.
        imageChooser.getResultHandler().handle(ImageResultFactory.create(this));
    }

    /**
     * Reached through the static applyCover. The cover always takes the camera provider's current
     * URI, whatever the bitmap's source.
     */
    private void applyCoverBitmap(Bitmap coverBitmap) {
        summaryCoverView.setImage(coverBitmap);
        presenter.setCover(new CoverContainer.Cover(coverBitmap, cameraUriProvider.getUri()));
    }

    @Override public void showCover(CoverContainer.Cover cover,
            AvatarRenderInfo conversationRenderInfo) {
        // Kept so refreshCoverImage can redraw the same bitmap later.
        coverImage = cover;
        summaryCoverView.setImage(cover.getBitmap());
        summaryCoverView.setAvatarRenderInfo(conversationRenderInfo);
    }

    @Override public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override public void loadCreationData(GroupCreationData creationData) {
        presenter.load(this, creationData);
    }

    @Override public void loadInfoData(GroupInfoData groupInfoData) {
        presenter.load(this, groupInfoData);
    }

    //region View methods

    @Override public void refreshCoverImage() {
        if (coverImage != null) {
            summaryCoverView.setImage(coverImage.getBitmap());
        }
    }

    @Override public void initTitleListener() {
        addTitleTextWatcher();
    }

    //endregion

    @Override public void requestCameraAccess() {
        ensureCameraPermissionHelper();
        cameraPermissionHelper.request(this);
    }

    @Override public void setTitleEnabled(boolean isVisible) {
        titleView.setEnabled(isVisible);
    }

    @Override public void setTitleMaxLength(int maxLength) {
        // Replaces every existing input filter with a single length limit. For example, maxLength
        // 25 stops typing at 25 characters.
        titleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override public void showSnackbar(ActionCommand undoCommand) {
        feedbackProvider.makeSnackbarForResId(getView(), R.string.toast_group_deleted)
                .setAction(R.string.undo, SnackbarActionFactory.create(undoCommand))
                .setDuration(0)
                .show();
    }

    /**
     * Only the edit icon is toggled; the cover view itself stays on screen either way.
     */
    @Override public void setCoverVisible(boolean coverVisible) {
        if (coverVisible) {
            summaryCoverView.showEditIcon();
        } else {
            summaryCoverView.hideEditIcon();
        }
    }

    @Override public String getTitle() {
        return titleView.getText().toString();
    }

    @Override public void setEditorActionCommand(ActionCommand command) {
        titleView.setOnEditorActionListener(EditorActionFactory.create(command));
    }

    @Override public void hideKeyboard() {
        keyboardDetector.hide();
    }

    /**
     * Precondition: setupParticipantsList must run first, since it creates both participantData
     * and participantsAdapter. The list is replaced in place rather than swapped, so the adapter
     * keeps the same instance.
     */
    @Override public void setParticipants(List<GroupDetailParticipant> participantList) {
        participantData.clear();
        participantData.addAll(participantList);
        participantsAdapter.notifyDataSetChanged();
    }

    @Override public void setupParticipantsList() {
        participantsAdapter = new ParticipantsAdapter(participantSource, getParticipantData());
        participantsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list's size does not depend on its contents; replacing items only calls
        // notifyDataSetChanged.
        participantsList.setHasFixedSize(true);
        participantsList.setAdapter(participantsAdapter);
        // Added after setAdapter, because the decoration reads its sections from the adapter.
        addItemDecoration();
    }

    @Override public void onContactsSelected(CloudContactPickerModel model) {
        // Hosts that do not implement ContactPickerListener drop the selection silently.
        if (getActivity() instanceof ContactPickerListener) {
            ((ContactPickerListener) getActivity()).onContactsPicked(model);
        }
    }

    /**
     * The confirmation title is a format string; the text of messageId is inserted into it.
     */
    @Override public void showConfirmDialog(int messageId, ActionCommand confirmCommand) {
        showAlertDialogWithResId(String.format(getResources().getString(
                R.string.delete_participant_confirmation_dialog_title), getString(messageId)),
                R.string.confirm_dialog_ok_button, AlertClickFactory.create(confirmCommand));
    }

    @Override public void showMessage() {
        getToaster().showToast(getString(R.string.conversation_toast_added_group));
    }

    @Override public void closeScreen() {
        finishScreen();
    }

    @Override public void navigateToMain() {
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and removes the activities above
        // it, instead of stacking a new copy. This screen is finished as well.
        startActivity(new Intent(getActivity(), MainActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finishScreen();
    }

    @Override public void hidePrimaryAction() {
        optionsMenuHandler.setVisible(R.id.action_principal, false);
        // Invalidating rebuilds the menu, which runs onCreateOptionsMenu and setupMenu again with
        // the new visibility.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override public void showPrimaryAction() {
        optionsMenuHandler.setVisible(R.id.action_principal, true);
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void updateActionBar(Optional<Integer> actionButtonIcon, Optional<Integer> actionButtonTitle,
            Optional<ActionCommand> actionCommand) {
        // Each part is applied independently, so an absent Optional keeps whatever the primary
        // action already had.
        if (actionCommand.isPresent()) {
            optionsMenuHandler
                    .setActionCommand(
                            R.id.action_principal,
                            actionCommand.get());
        }
        if (actionButtonIcon.isPresent()) {
            optionsMenuHandler.setIcon(R.id.action_principal, actionButtonIcon.get());
        }
        if (actionButtonTitle.isPresent()) {
            // The title is passed as a resource id and resolved to text here.
            optionsMenuHandler.setTitle(R.id.action_principal,
                    getResources().getString(actionButtonTitle.get()));
        }
        // Called even when all three are absent, so the menu is always rebuilt.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void showTwoChoiceDialog(ActionCommand acceptCommand, ActionCommand cancelCommand) {
        showTwoChoiceDialogWithIds(
                R.string.push_notification_dialog_title,
                R.string.push_notification_dialog_information,
                R.string.push_notification_dialog_activate_button,
                R.string.push_notification_dialog_reject_button, acceptCommand, cancelCommand);
    }

    @Override
    public void showConfirmation(final ActionCommand onAccept) {
        showAlertDialog(getString(R.string.group_conversations_remove_dialog_positive_button),
                getString(R.string.confirm_dialog_ok_button),
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before the command runs, so a command that opens another
                        // dialog or closes the screen does not leave this one behind.
                        dialog.dismiss();
                        onAccept.execute();
                    }
                });
    }

    @Override public void openGallery() {
        ensureGalleryPicker();
        galleryPicker.open(getActivity());
    }

    private void ensureGalleryPicker() {
        // Built once in single-photo mode and reused on later openGallery calls and permission
        // results.
        if (galleryPicker == null) {
            galleryPicker = galleryPickerFactory.create(((ActivityStarter) getActivity()),
                    GalleryActivity.Mode.SINGLE_PHOTO);
        }
    }

    private void showTwoChoiceDialogWithIds(int titleId, int textId, int positiveId, int negativeId,
            final ActionCommand positiveAction, final ActionCommand negativeCommand) {
        feedbackProvider.makeFeedbackToast(titleId)
                .withMessage(textId)
                .withPositiveButton(positiveId, PositiveClickFactory.create(positiveAction))
                .withNegativeButton(negativeId, NegativeClickFactory.create(negativeCommand))
                .show();
    }

    private void showAlertDialog(String message, String positiveButtonText, DialogInterface.OnClickListener onClickListener) {
        new DialogBuilder.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(positiveButtonText, onClickListener)
                .show();
    }

    public void refreshData() {
        presenter.refresh();
    }

    /**
     * Creates the shared list on first call with an empty start; it is later filled by
     * setParticipants.
     */
    private AbstractAdapteeList<GroupDetailParticipant> getParticipantData() {
        if (participantData == null) {
            participantData = new AbstractAdapteeList<>(Collections.<GroupDetailParticipant>emptyList());
        }
        return participantData;
    }

    private void showAlertDialogWithResId(String message, int positiveButtonTextId, DialogInterface.OnClickListener onClickListener) {
        new DialogBuilder.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(positiveButtonTextId, onClickListener)
                .show();
    }

    //region public methods for fragment interaction

    @Override public void onSendEnabledChanged(boolean sendEnabled) {
        //Does nothing
    }

    @Override public void onProgressChanged(boolean showLoading) {
        //Does nothing
    }

    @Override public void onMaxLengthChanged(int maxLength) {
        //Does nothing
    }

    @Override public void onCountChanged(int recipientsCount) {
        //Does nothing
    }

    @Override public void onDoneClicked() {
        presenter.onDone();
    }

    public void addMembers(Collection<String> members) {
        presenter.addMembers(members);
    }

    /**
     * Unlike applyCoverBitmap, the caller supplies the URI here, so a gallery image keeps its own
     * location.
     */
    public void updateCover(Bitmap bitmap, Uri coverUri) {
        summaryCoverView.setImage(bitmap);
        presenter.setCover(new CoverContainer.Cover(bitmap, coverUri));
    }

    //endregion

    private void addTitleTextWatcher() {
        // Each keystroke sends the whole current title to the presenter, not just the changed
        // range.
        titleView.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onTitleChanged(titleView.getText()
                        .toString());
            }
        });
    }

    /**
     * Lazy creation lets requestCameraAccess and a camera permission result share one helper bound
     * to this fragment and the camera URI provider.
     */
    private void ensureCameraPermissionHelper() {
        if (cameraPermissionHelper == null) {
            cameraPermissionHelper =
                    cameraPermissionFactory.create(this, cameraUriProvider);
        }
    }

    private void addItemDecoration() {
        // The cast requires ParticipantsAdapter to also be a SectionAdapter. It is only valid
        // after setupParticipantsList has created the adapter.
        SectionItemDecoration itemDecoration =
                new SectionItemDecoration(getContext(), (SectionAdapter) participantsAdapter);
        participantsList.addItemDecoration(itemDecoration);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Permission results are matched by request index. Camera and gallery go to their helpers;
        // any other code goes to the default handling.
        if (requestCode == SystemPermissionRequestCode.CAMERA.getIndex()) {
            ensureCameraPermissionHelper();
            cameraPermissionHelper.onPermissionsResult(grantResults);
        } else if (requestCode == SystemPermissionRequestCode.GALLERY.getIndex()) {
            // Created here too, as the fragment may have been recreated since openGallery ran.
            ensureGalleryPicker();
            galleryPicker.onPermissionsResult(grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override public void executeAction(ProfileAction action) {
        // Each action gets a new executable built for the current context and is run at once.
        actionFactory.create(getContext(), action).execute();
    }

    @Override protected ActivityComponent<? extends GroupProfileDetailFragment> createComponent(
            ComponentBuilder componentBuilder) {
        // Adds an AlbumsListModule built from the host activity to this fragment's component.
        return componentBuilder.plus(new AlbumsListModule(getActivity()));
    }

    /**
     * Component type whose dependencies target this fragment.
     */
    public interface FragmentSubcomponent extends ActivityComponent<GroupProfileDetailFragment> {
    }

    public interface FragmentComponent {
        FragmentSubcomponent createSubcomponent();
    }

    // Listener bodies and the static entry points the listener classes call into

    private static boolean onEditorAction(ActionCommand command, TextView textView, int i,
            KeyEvent keyEvent) {
        // Always returns true, so the editor action is consumed whatever the key or action id.
        command.execute();
        return true;
    }

    /**
     * Dismisses before executing, like the dialog listener in showConfirmation.
     */
    private static void runAndDismiss(ActionCommand command, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        command.execute();
    }

    private static void runCommandOnView(ActionCommand command, View v) {
        command.execute();
    }

    private static void dismissAndRun(ActionCommand command, DialogInterface dialog, int which) {
        dialog.dismiss();
        command.execute();
    }

    /**
     * Static entry point to the private applyCoverBitmap, taking the fragment explicitly.
     */
    public static void applyCover(GroupProfileDetailFragment fragment,
            Bitmap image) {
        fragment.applyCoverBitmap(image);
    }

    public static boolean handleEditorAction(ActionCommand command, TextView textView, int i,
            KeyEvent keyEvent) {
        return onEditorAction(command, textView, i, keyEvent);
    }

    public static void runCommandOnDialog(final ActionCommand command, DialogInterface dialog, int which) {
        // Runs the command without dismissing the dialog, unlike the two dismissing variants
        // below.
        command.execute();
    }

    public static void runAndDismissOnClick(final ActionCommand command, final DialogInterface dialogInterface, int i) {
        // Both public dismiss variants dismiss the dialog and then run the command.
        runAndDismiss(command, dialogInterface, i);
    }

    public static void runCommandOnClick(final ActionCommand command, View v) {
        runCommandOnView(command, v);
    }

    public static void dismissAndRunOnClick(final ActionCommand command, DialogInterface dialog, int which) {
        dismissAndRun(command, dialog, which);
    }

}
