/*
 * Tracks one group profile screen's state and pushes it to the view. One of the two load methods
 * must run first: it stores the view, picks creation or info mode and shows the participants.
 * addMembers and refresh call into the view, so both need a loaded view. In creation mode,
 * onTitleChanged keeps the create action visible only while the trimmed title is non-empty, and
 * onDone reads the same title, the participants and the cover. After onDestroy clears the view,
 * backend callbacks that arrive late are dropped.
 */
package unnamed;

import android.app.Activity;

import com.elrefen.commons.base.Optional;
import com.elrefen.deferred.Done;
import com.elrefen.deferred.Fail;
import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.groupchat.cover.GroupSummaryCoverPresenter;
import com.elrefen.messenger.conversations.groupchat.creatorpreview.domain.GroupCreationData;
import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.participants.model.GroupDetailParticipant;
import com.elrefen.messenger.conversations.groupchat.domain.GroupData;
import com.elrefen.messenger.conversations.groupchat.profile.domain.GroupInfoData;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * The group profile. For a group being created: its name (the primary action, create, shows only
 * with a name that is not blank), its cover (camera or gallery), its participants and new members;
 * create hands the name and the cover to the group creator when that hosts it, else creates the
 * group on the backend and goes home. An existing group is shown read-only.
 */
public class GroupProfilePresenter {

    private final GroupsApiClient apiClient;
    /**
     * onDone checks this instance's type to choose between handing off to the creator and calling
     * the backend.
     */
    private final Activity host;

    /**
     * Null before a load and after onDestroy; asynchronous callbacks check it before they touch
     * the screen.
     */
    private GroupProfileView view;
    /**
     * Null until a load runs; onTitleChanged acts only in CREATION.
     */
    private GroupData.Mode mode;
    /**
     * Never null: null input is stored as "", so onDone can trim it without a check.
     */
    private String title = "";
    private final List<String> participants = new ArrayList<>();
    /**
     * Null means no cover: the creator then gets a null uri and the backend a null bitmap.
     */
    private CoverContainer.Cover cover;

    @Inject
    public GroupProfilePresenter(GroupsApiClient apiClient, Activity host) {
        this.apiClient = apiClient;
        this.host = host;
    }

    public GroupData.Mode getMode() {
        return mode;
    }

    public void load(final GroupProfileView view, GroupCreationData creationData) {
        this.view = view;
        mode = GroupData.Mode.CREATION;
        // A null participant list leaves the held list as it is, rather than failing.
        if (creationData.getParticipants() != null) {
            participants.addAll(creationData.getParticipants());
        }
        view.setCoverVisible(true);
        view.setMediaActionsCallback(new GroupSummaryCoverPresenter.MediaActionsCallback() {
            @Override public void onTakePhotoSelected() {
                view.requestCameraAccess();
            }

            @Override public void onChoosePhotoSelected() {
                view.openGallery();
            }
        });
        view.setEditorActionCommand(view::hideKeyboard);
        // No icon, the create label, and onDone as the command.
        view.updateActionBar(Optional.<Integer>absent(), Optional.of(R.string.group_create),
                Optional.<ActionCommand>of(this::onDone));
        view.setupParticipantsList();
        showParticipants();
        view.setTitle(creationData.getTitle() == null ? "" : creationData.getTitle());
        // Runs after the mode is set, so a null title (stored as "") hides create right away.
        onTitleChanged(view.getTitle());
        view.hideLoading();
    }

    /**
     * Reads only the subject from infoData; the participants shown are those already held.
     */
    public void load(GroupProfileView view, GroupInfoData infoData) {
        this.view = view;
        mode = GroupData.Mode.INFO;
        view.setTitle(infoData.getSubject());
        view.setTitleEnabled(false);
        view.setCoverVisible(false);
        view.hidePrimaryAction();
        view.setupParticipantsList();
        showParticipants();
        view.hideLoading();
    }

    public void onTitleChanged(String title) {
        this.title = title == null ? "" : title;
        // The title is stored in every mode, but the action is toggled only in creation with a
        // view attached.
        if (view == null || mode != GroupData.Mode.CREATION) {
            return;
        }
        // For example, "  " trims to empty and hides create, while " a " shows it.
        if (this.title.trim().isEmpty()) {
            view.hidePrimaryAction();
        } else {
            view.showPrimaryAction();
        }
    }

    public void setCover(CoverContainer.Cover cover) {
        this.cover = cover;
    }

    public void addMembers(Collection<String> members) {
        for (String member : members) {
            // A linear search, so duplicates are skipped, including repeats inside members itself.
            if (!participants.contains(member)) {
                participants.add(member);
            }
        }
        showParticipants();
    }

    public void refresh() {
        showParticipants();
        view.refreshCoverImage();
    }

    /** A blank name is refused: nothing is created. */
    public void onDone() {
        // For example, " Team " is sent as "Team".
        final String subject = title.trim();
        if (subject.isEmpty()) {
            return;
        }
        view.hideKeyboard();
        // The creator receives the cover uri first, then the subject; no backend call is made and
        // create stays shown.
        if (host instanceof GroupCreatorView) {
            ((GroupCreatorView) host).onCoverChanged(cover == null ? null : cover.getUri());
            ((GroupCreatorView) host).onSubjectChanged(subject);
            return;
        }
        // Hidden while the request runs, so it can't be sent twice; shown again only on failure.
        view.hidePrimaryAction();
        apiClient.createGroup(subject, participants, cover == null ? null : cover.getBitmap())
                .done((Done.UI<Void>) nothing -> {
                    // Done.UI runs on the UI thread, possibly after onDestroy, hence the null
                    // check.
                    if (view != null) {
                        view.showMessage();
                        view.navigateToMain();
                    }
                })
                .fail((Fail.UI<Exception>) error -> {
                    if (view != null) {
                        view.showError();
                        view.showPrimaryAction();
                    }
                });
    }

    public void onDestroy() {
        view = null;
    }

    /**
     * Rebuilds the whole list on every call from the held participant strings.
     */
    private void showParticipants() {
        List<GroupDetailParticipant> shown = new ArrayList<>();
        for (String participant : participants) {
            shown.add(new GroupDetailParticipant(participant));
        }
        view.setParticipants(shown);
    }
}
