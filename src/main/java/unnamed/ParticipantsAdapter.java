/*
 * Adapts group detail participants for a list with sections. The base adapter handles the rows and
 * asks this class for each name, which comes from the shared ParticipantSource. There is exactly
 * one section, opening at the top and headed by the item count.
 */
package unnamed;

import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.participants.model.GroupDetailParticipant;

/**
 * The group profile's participants: their names from the participants' source, in one section
 * titled with their count.
 */
public class ParticipantsAdapter extends BaseParticipantsAdapter<GroupDetailParticipant> implements SectionAdapter {

    private final ParticipantSource<GroupDetailParticipant> source;

    public ParticipantsAdapter(ParticipantSource<GroupDetailParticipant> source,
            AbstractAdapteeList<GroupDetailParticipant> participants) {
        super(participants);
        this.source = source;
    }

    @Override
    protected String getName(GroupDetailParticipant participant) {
        return source.getName(participant.getId());
    }

    @Override
    public boolean isSectionStart(int position) {
        // Only position 0 starts a section, so every participant falls under one header.
        return position == 0;
    }

    @Override
    public String getSectionTitle(int position) {
        // The title is the adapter's item count as text; five participants give "5".
        return String.valueOf(getItemCount());
    }
}
