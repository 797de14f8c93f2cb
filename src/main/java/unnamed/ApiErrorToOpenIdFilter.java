/*
 * Failure filter that replaces any incoming failure value with a newly built OpenIdConnectError,
 * so downstream handlers see one error type whatever the cause.
 */
package unnamed;

import com.elrefen.deferred.Fail;
import com.elrefen.messenger.global.novum.domain.model.OpenIdConnectError;

public final class ApiErrorToOpenIdFilter implements Fail.Filter.Computation {
    public static final ApiErrorToOpenIdFilter INSTANCE = new ApiErrorToOpenIdFilter();

    private ApiErrorToOpenIdFilter() {
    }

    public final Object filter(Object obj) {
        return new OpenIdConnectError();
    }
}
