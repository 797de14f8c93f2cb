package unnamed;

import android.support.v4.app.Fragment;

/**
 * Makes the page that shows a slide.
 */
public class NfePageFactory {

    /**
     * A new fragment on each call, with the slide's texts copied into its arguments.
     */
    public Fragment create(NfeSlide slide) {
        return NfePageFragment.newInstance(slide);
    }
}
