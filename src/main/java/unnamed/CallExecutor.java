package unnamed;

/**
 * Runs a call once its intent has gone out.
 */
public interface CallExecutor {

    /**
     * Takes no arguments: everything the call needs is given when the executor is made.
     */
    void execute();
}
