package unnamed;

/**
 * Reads a VoIP call's connection result ("cr" in its call chunk).
 */
public final class RecordingUtils {

    public static final String RECORDED = "recorded";

    private RecordingUtils() {
    }

    /**
     * A call was recorded when its connection result says so; calls without a result were not.
     */
    public static boolean isRecorded(String connectionResult) {
        // Case is ignored; a null result gives false without throwing.
        return RECORDED.equalsIgnoreCase(connectionResult);
    }
}
