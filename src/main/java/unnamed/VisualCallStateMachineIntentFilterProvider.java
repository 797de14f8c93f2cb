package unnamed;

/**
 * The call screen's state machine's intent filter, under the name its Dagger factory gives it; the
 * state machine takes it as the ResourceProvider it names.
 */
public class VisualCallStateMachineIntentFilterProvider extends ResourceProvider {
}
