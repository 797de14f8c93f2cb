package unnamed;

/**
 * Stand-in for Play services' DataApi (com.google.android.gms.wearable), whose events come from
 * the Play-services host that can't run here: {@link stubs.wearable.PlayServices} delivers them.
 */
public interface DataLayer {

    /** Told of the data items that changed. */
    interface Listener {
        void onDataChanged(DataEvents dataEvents);
    }
}
