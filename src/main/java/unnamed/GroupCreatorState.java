package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The group creator's state, kept in a bundle: the participants chosen (none until the picker is
 * done) and the subject.
 */
public class GroupCreatorState {

    private static final String PARTICIPANTS = "participants";
    private static final String SUBJECT = "subject";

    private final Bundle bundle;

    public GroupCreatorState(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Null until the picker is done. The presenter reads null as the picking step.
     */
    public ArrayList<String> getParticipants() {
        return bundle.getStringArrayList(PARTICIPANTS);
    }

    public void setParticipants(Collection<String> participants) {
        // Null is stored as null, so getParticipants returns null again. A list is copied, so
        // later changes to it don't reach the bundle.
        bundle.putStringArrayList(PARTICIPANTS, participants == null ? null : new ArrayList<>(participants));
    }

    public String getSubject() {
        return bundle.getString(SUBJECT);
    }

    public void setSubject(String subject) {
        bundle.putString(SUBJECT, subject);
    }
}
