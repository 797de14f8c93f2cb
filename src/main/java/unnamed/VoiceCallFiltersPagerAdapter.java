package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrefen.messenger.R;

import java.util.List;

/**
 * One page per voice filter, in the backend's order: the page index is the filter's id. Each page
 * shows the filter's picture and holds its index as its tag; its background colour comes from the
 * filter colours in turn.
 */
public class VoiceCallFiltersPagerAdapter extends PagerAdapter {

  private final List<VoiceCallFilter> filters;
  private final Context context;
  private final FilterImageProvider filterImageProvider;
  private final int[] colors;

  public VoiceCallFiltersPagerAdapter(List<VoiceCallFilter> filters, Context context,
      FilterImageProvider filterImageProvider) {
    this.filters = filters;
    this.context = context;
    this.filterImageProvider = filterImageProvider;
    TypedArray array = context.getResources().obtainTypedArray(R.array.voip_filter_colors);
    colors = new int[array.length()];
    for (int i = 0; i < colors.length; i++) {
      colors[i] = array.getColor(i, 0);
    }
    array.recycle();
  }

  @Override public int getCount() {
    return filters.size();
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    ImageView page = new ImageView(context);
    filterImageProvider.showImage(filters.get(position), page);
    page.setTag(position);
    container.addView(page);
    return page;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object page) {
    container.removeView((View) page);
  }

  @Override public boolean isViewFromObject(View view, Object page) {
    return view == page;
  }

  public VoiceCallFilter getFilter(int position) {
    return filters.get(position);
  }

  public String getFilterName(int position) {
    return filters.get(position).getName();
  }

  public int getFilterColor(int position) {
    return colors[position % colors.length];
  }

  /** The picture's address that the call screen shows for the filter; empty when it has none. */
  public String getSelectedText(int position) {
    String iconUrl = filters.get(position).getIconUrl();
    return iconUrl == null ? "" : iconUrl;
  }

  /** A filter id the list does not hold goes to the first page. */
  public int getPagePosition(int filterId) {
    return filterId >= 0 && filterId < filters.size() ? filterId : 0;
  }
}
