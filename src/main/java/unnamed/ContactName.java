package unnamed;

/**
 * A contact's name as its parts: nickname, name and surname, and whether it is the preferred one.
 */
public class ContactName {

    private final String nickname;
    private final String name;
    private final String surname;
    private final boolean preferred;

    /**
     * All parts are stored as given; none is checked or trimmed.
     */
    public ContactName(String nickname, String name, String surname, boolean preferred) {
        this.nickname = nickname;
        this.name = name;
        this.surname = surname;
        this.preferred = preferred;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public boolean isPreferred() {
        return preferred;
    }
}
