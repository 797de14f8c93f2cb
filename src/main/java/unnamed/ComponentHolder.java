package unnamed;

/**
 * A screen that makes its own component (see createComponent).
 */
public interface ComponentHolder {
}
