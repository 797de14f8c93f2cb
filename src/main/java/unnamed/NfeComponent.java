package unnamed;

/**
 * The new-feature slides' component: its builder is the screen's injector (see NfeActivity).
 */
public interface NfeComponent {

    interface Builder {
    }
}
