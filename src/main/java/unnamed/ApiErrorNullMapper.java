/*
 * Stream mapping function that ignores its input and maps every element to null; one shared
 * instance serves all callers.
 */
package unnamed;

import com.annimon.stream.function.Function;

public final class ApiErrorNullMapper implements Function {
    public static final ApiErrorNullMapper INSTANCE = new ApiErrorNullMapper();

    private ApiErrorNullMapper() {
    }

    public final Object apply(Object obj) {
        return null;
    }
}
