package unnamed;

/**
 * What the app posts on its event bus.
 */
public abstract class BaseEvent {
}
