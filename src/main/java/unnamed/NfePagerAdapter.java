/*
 * Serves one page fragment per slide, in list order, creating each through NfePageFactory.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The new-feature slides' pages, one per slide, in order.
 */
public class NfePagerAdapter extends FragmentStatePagerAdapter {

    private final List<NfeSlide> slides;
    private final NfePageFactory pageFactory = new NfePageFactory();

    public NfePagerAdapter(FragmentManager fragmentManager, List<NfeSlide> slides) {
        super(fragmentManager);
        this.slides = slides;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on every call; the state adapter asks for one only when it has
        // no saved page at that position.
        return pageFactory.create(slides.get(position));
    }

    @Override
    public int getCount() {
        // The count reads the list held by reference, so a change to that list shows only after
        // the pager is told its data changed.
        return slides.size();
    }
}
