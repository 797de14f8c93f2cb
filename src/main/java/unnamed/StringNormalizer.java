package unnamed;

import java.text.Normalizer;

/**
 * Text for search: accents and other combining marks taken off ("José" gives "Jose").
 */
public final class StringNormalizer {

    private StringNormalizer() {
    }

    public static String normalize(String text) {
        // NFD splits "é" into "e" plus a combining accent, and \p{M} then drops the accent.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
    }
}
