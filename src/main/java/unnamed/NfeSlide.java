package unnamed;

/**
 * One slide of the new-feature experience: a title over a description.
 */
public class NfeSlide {

    private final String title;
    private final String description;

    /**
     * Both texts are fixed at construction.
     */
    public NfeSlide(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
