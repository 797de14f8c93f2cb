package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

/**
 * Stand-in for the Wear support library's FragmentGridPagerAdapter (android.support.wearable.view,
 * not served): each page is a fragment, added to the page's container by the fragment manager.
 */
public abstract class FragmentGridPagerAdapter extends GridPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentGridPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getFragment(int row, int column);

    @Override
    public void instantiateItem(ViewGroup container, int row, int column) {
        fragmentManager.beginTransaction()
                .add(container.getId(), getFragment(row, column), "page:" + row + ":" + column)
                .commitAllowingStateLoss();
    }
}
