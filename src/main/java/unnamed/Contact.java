package unnamed;

/**
 * A contact as the screens see it: its id and its display name.
 */
public class Contact {

    private final String id;
    private final String name;

    /**
     * Both values are stored as given, null included.
     */
    public Contact(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
