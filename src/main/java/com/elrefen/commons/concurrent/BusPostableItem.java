package com.elrefen.commons.concurrent;

/**
 * Something posted on one of the app's buses; each domain has its own bus.
 */
public interface BusPostableItem {

    enum ItemDomain {
        /**
         * getDomain gives the lowercase name "app" for this domain's bus.
         */
        APP("app");

        private final String domain;

        ItemDomain(String domain) {
            this.domain = domain;
        }

        public String getDomain() {
            return domain;
        }
    }
}
