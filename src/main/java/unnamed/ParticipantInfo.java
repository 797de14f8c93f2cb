package unnamed;

/**
 * What is known of a conversation's participant.
 */
public class ParticipantInfo {

    private final String name;

    /**
     * The name is kept as given, null included.
     */
    public ParticipantInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
