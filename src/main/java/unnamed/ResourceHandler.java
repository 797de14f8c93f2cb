package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.elrefen.chat.conversation.GroupConversation;
import com.elrefen.chat.data.message.ChatEventMessage;
import com.elrefen.ioc.ForApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * What conversations take from the app's resources: the list rows' resources, the participants
 * line of a group and the text of its events.
 */
public class ResourceHandler implements EventChunkFactory {

    private final Context context;

    @Inject
    public ResourceHandler(@ForApplication Context context) {
        this.context = context;
    }

    public Resources getResources() {
        // A new wrapper on each call over the application context's resources.
        return new Resources(context.getResources());
    }

    public ParticipantsFormatter getParticipantsFormatter() {
        return new ParticipantsFormatter();
    }

    @Override
    public ChunkBuilder getChunkBuilder() {
        // Every event becomes exactly one chunk, in an immutable list.
        return (type, args) -> Collections.<MessagePart>singletonList(new EventChunk(type, args));
    }

    /** The app's resources, as a list row reads them. */
    public static class Resources {
        public final android.content.res.Resources resources;

        Resources(android.content.res.Resources resources) {
            this.resources = resources;
        }
    }

    /** A group's participants line: the visible participants' ids, comma separated. */
    public static class ParticipantsFormatter {
        public String format(String title, List<GroupConversation.Participant> participants) {
            List<String> names = new ArrayList<>();
            for (GroupConversation.Participant participant : participants) {
                // Outcasts are left out of the line.
                if (!participant.isOutcast()) {
                    names.add(participant.getUserId());
                }
            }
            // Sorted so the line is the same whatever the participant order: b, a reads "a, b".
            Collections.sort(names);
            // No visible participants give an empty string.
            return TextUtils.join(", ", names);
        }
    }

    /** An event's text: its kind and who it names. */
    public static class EventChunk extends MessagePart {
        private final ChatEventMessage.Type type;
        private final String[] args;

        EventChunk(ChatEventMessage.Type type, String[] args) {
            this.type = type;
            this.args = args;
        }

        @Override public String getType() {
            // The enum constant's name, so renaming a constant changes this value.
            return type.name();
        }

        @Override public String getDisplayText() {
            // Type name, a colon, then the args comma-separated; with no args only "NAME: "
            // remains.
            return type.name() + ": " + TextUtils.join(", ", args);
        }
    }
}
