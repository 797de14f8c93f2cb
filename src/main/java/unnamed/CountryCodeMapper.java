/*
 * Stream mapping function that casts each element to CountryCode and returns it unchanged; an
 * element of any other type throws ClassCastException.
 */
package unnamed;

import com.annimon.stream.function.Function;
import com.elrefen.messenger.verifyphone.domain.CountryCode;

public final class CountryCodeMapper implements Function {
    public static final CountryCodeMapper INSTANCE = new CountryCodeMapper();

    private CountryCodeMapper() {
    }

    public final Object apply(Object obj) {
        return (CountryCode) obj;
    }
}
