package com.elrefen.messenger.global;

/**
 * Feedback shown to the user, answered with a {@link Result}.
 */
public final class FeedbackFactory {

    /**
     * The class only holds Result, so it is never instantiated.
     */
    private FeedbackFactory() {
    }

    public enum Result {
        POSITIVE
    }
}
