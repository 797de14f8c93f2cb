package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades each slide out as it moves away from the centre.
 */
public class NfePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // 0 is the centred page and ±1 a page off-centre. For example, 0.25 gives alpha 0.75;
        // beyond ±1 it stays at 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
