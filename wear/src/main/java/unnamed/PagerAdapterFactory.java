package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.support.wearable.view.FragmentGridPagerAdapter;
import android.support.wearable.view.GridPagerAdapter;

import java.util.List;

/**
 * Puts a screen's fragments side by side, in one row of the grid pager.
 */
public class PagerAdapterFactory {

  private final Activity activity;

  public PagerAdapterFactory(Activity activity) {
    this.activity = activity;
  }

  public GridPagerAdapter create(final List<Fragment> pages) {
    // Uses the activity's platform fragment manager, so the pages must be platform fragments.
    return new FragmentGridPagerAdapter(activity.getFragmentManager()) {
      @Override public Fragment getFragment(int row, int column) {
        // There is a single row, so row is ignored and column indexes the pages.
        return pages.get(column);
      }

      @Override public int getRowCount() {
        return 1;
      }

      @Override public int getColumnCount(int row) {
        return pages.size();
      }
    };
  }
}
