package unnamed;

/**
 * Fills the injected fields of its target.
 */
public interface Injector<T> {

    void inject(T target);
}
