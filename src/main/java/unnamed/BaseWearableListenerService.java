package unnamed;

/**
 * The phone app's listener for its paired watch: Play services starts it through its manifest
 * entry and hands it the watch's messages and peers. Its subclass injects itself when created.
 */
public abstract class BaseWearableListenerService extends WearListenerService {
}
