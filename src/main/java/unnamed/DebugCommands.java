package unnamed;

/**
 * Developer tool: writes the device's debug summary and details to the log. Also the string checks
 * the settings screen uses.
 */
public class DebugCommands {

    public void run() {
        DebugInfoProvider info = DebugInfoProvider.getInstance();
        // The details already begin with the summary, so the summary line appears twice in this
        // log entry.
        LoggerFactory.getLogger().d("DebugCommands", info.getSummary() + "\n" + info.getDetails());
    }

    /**
     * Null and "" both count as empty; a string of spaces does not.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
