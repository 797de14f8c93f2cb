/*
 * Tracks group creation in participants and subject. With no participants it shows the contact
 * picker; otherwise it shows the naming step. Once a non-blank subject is also set, it reports the
 * group. attachView must come before restoreState or any input, since each can call the view.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The group creator: first the participants are picked, then the group is named; with both it
 * goes on to the group's preview. Back from the naming step returns to the picker.
 */
public class GroupCreatorPresenter {

    private View view;
    private List<String> participants;
    private String subject;

    public void attachView(View view) {
        this.view = view;
    }

    public void restoreState(GroupCreatorState state) {
        participants = state.getParticipants();
        subject = state.getSubject();
        showStep();
    }

    public void saveState(GroupCreatorState state) {
        state.setParticipants(participants);
        state.setSubject(subject);
    }

    public void setParticipants(Collection<String> participants) {
        // The collection is copied, so later changes to the caller's collection don't reach the
        // group.
        this.participants = new ArrayList<>(participants);
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void onInputChanged() {
        // The subject is trimmed, so a subject of two spaces counts as missing and keeps the
        // naming step open, while " Team " creates the group as "Team".
        if (participants != null && subject != null && !subject.trim().isEmpty()) {
            view.onGroupCreated(participants, subject.trim());
        } else {
            showStep();
        }
    }

    public void onBackPressed() {
        if (participants != null) {
            // Only the participants are cleared, and the typed subject is kept for when the user
            // returns to naming.
            participants = null;
            view.showContactPicker();
        } else {
            view.finishActivity();
        }
    }

    private void showStep() {
        if (participants == null) {
            view.showContactPicker();
        } else {
            GroupCreatorState state = new GroupCreatorState(new Bundle());
            saveState(state);
            view.showPhotos(state);
        }
    }

    /** The creator screen. */
    public interface View {
        void showPhotos(GroupCreatorState state);

        void showContactPicker();

        void onGroupCreated(List<String> participants, String subject);

        void finishActivity();
    }
}
