package unnamed;

/**
 * Supplies instances of T.
 */
public interface InstanceFactory<T> {

    T get();
}
