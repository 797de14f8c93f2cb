package unnamed;

/**
 * Starts a StringBuilder from a given text.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder startWith(String text) {
        // A null text throws NullPointerException, as StringBuilder(String) does.
        return new StringBuilder(text);
    }
}
