package unnamed;

/**
 * Built by the debug Neo endpoint provider factory.
 */
public class EndpointProvider {
}
