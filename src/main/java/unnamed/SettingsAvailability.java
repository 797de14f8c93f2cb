package unnamed;

/**
 * How the server wants each settings entry shown, by entry key ("help", "update", "notifications",
 * "account", "callSaving", "incomingCalls", "blockedUsers"): its page's URL, its state and whether
 * it is hidden.
 */
public final class SettingsAvailability {

    /**
     * Only a holder for Entry, never instantiated.
     */
    private SettingsAvailability() {
    }

    public static class Entry extends UrlConfig.Entry {
        /**
         * Kept as the number the server sends; its values are not named here.
         */
        private final int state;
        private final boolean hidden;

        public Entry(String url, int state, boolean hidden) {
            super(url);
            this.state = state;
            this.hidden = hidden;
        }

        public int getState() {
            return state;
        }

        public boolean isHidden() {
            return hidden;
        }
    }
}
