package unnamed;

/**
 * Maps the group profile's data to its screen model; made by {@code GroupDetailModelMapper_Factory}.
 */
public class GroupDetailModelMapper {
}
