package android.support.wearable.view;

import android.view.ViewGroup;

/**
 * Stand-in for the Wear support library's GridPagerAdapter (android.support.wearable.view, not
 * served): the pages of a {@link GridViewPager}, in rows of columns.
 */
public abstract class GridPagerAdapter {

    public abstract int getRowCount();

    public abstract int getColumnCount(int row);

    /** Puts the page at (row, column) into its container. */
    public abstract void instantiateItem(ViewGroup container, int row, int column);
}
