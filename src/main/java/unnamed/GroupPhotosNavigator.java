package unnamed;

/**
 * The group creator, seen from its steps: it starts the pickers of the group's cover.
 */
public interface GroupPhotosNavigator extends ActivityStarter {
}
