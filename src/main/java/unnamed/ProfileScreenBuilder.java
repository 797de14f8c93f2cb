package unnamed;

/**
 * Names the listener side the telco profile screen's component takes on.
 */
public final class ProfileScreenBuilder {

    /**
     * Not instantiable; only a holder for the listener interface.
     */
    private ProfileScreenBuilder() {
    }

    public interface ProfileScreenBuilderListener {
    }
}
