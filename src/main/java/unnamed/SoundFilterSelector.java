package unnamed;

/**
 * Where the push-to-talk filter is chosen; listeners hear which filter now applies.
 */
public interface SoundFilterSelector {

    interface Listener {

        /**
         * The filter passed is the one now in effect.
         */
        void onFilterApplied(SoundFilter appliedFilter);
    }
}
