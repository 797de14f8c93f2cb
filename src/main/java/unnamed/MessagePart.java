package unnamed;

import java.io.Serializable;

/**
 * One part of a chat message's rich body: text, a call log, an SMS, an album or a video link.
 * Each part names its kind under "t" in the message JSON.
 */
public abstract class MessagePart implements Serializable {

    public abstract String getType();

    /**
     * The text the part shows in a conversation; parts without their own show their toString.
     */
    public String getDisplayText() {
        // A part overriding neither this nor toString shows Object's default class-and-hash text.
        return toString();
    }
}
