package unnamed;

/**
 * A forward that failed, as the forward screen is told of it.
 */
public class ForwardError {
}
