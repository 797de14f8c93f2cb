package unnamed;

/**
 * A screen that shows fragments in its fragment container.
 */
public interface FragmentHost {

    /** What a hosting screen's component gives its fragments. */
    interface Component {
    }
}
