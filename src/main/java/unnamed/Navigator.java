package unnamed;

/**
 * The app's navigation between screens; the telco profile's members join with its screen.
 */
public class Navigator {
}
