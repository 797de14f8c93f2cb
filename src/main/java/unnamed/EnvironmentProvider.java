package unnamed;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;

import javax.inject.Inject;

/**
 * The environment the app talks to: the API endpoint set by hand, if one is.
 */
public class EnvironmentProvider {

    private final EndpointConfigRepository endpoint;

    @Inject
    public EnvironmentProvider(EndpointConfigRepository endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Absent when the repository's endpoint is null; otherwise the stored endpoint as it is.
     */
    public Optional<String> getCustomUrl() {
        return Optional.fromNullable(endpoint.getEndpoint());
    }
}
