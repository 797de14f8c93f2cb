package unnamed;

/**
 * Fills the injected fields of its target.
 */
public interface Injector<T> {

    void inject(T target);

    /**
     * Where an {@code $$ExtraInjector} reads its target's extras from: the value under a key of
     * the source (an activity's intent extras), or null.
     */
    interface Finder {

        /**
         * Takes Object so one finder serves any kind of source.
         */
        Object getExtra(Object source, String key);
    }
}
