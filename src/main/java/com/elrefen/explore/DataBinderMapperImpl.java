/*
 * Finds the binding class for a view inflated from one of the module's four layouts. getDataBinder
 * first maps the layout resource id to a local code through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * requires the root view's tag to equal that layout's "layout/<name>_0" string before it builds
 * the matching binding. LAYOUT_IDS maps the same tag strings back to resource ids for getLayoutId.
 * collectDependencies adds the toolkit module's mapper alongside this one.
 */
package com.elrefen.explore;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrefen.explore.databinding.ExploreLinkBindingImpl;
import com.elrefen.explore.databinding.ExploreMediaCarouselBindingImpl;
import com.elrefen.explore.databinding.ExploreProductCarouselBindingImpl;
import com.elrefen.explore.databinding.ExploreSkeletonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The explore module's layouts and their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the layout
   * is not one of these.
   */
  private static final int LAYOUT_EXPLORELINK = 1;
  private static final int LAYOUT_EXPLOREMEDIACAROUSEL = 2;
  private static final int LAYOUT_EXPLOREPRODUCTCAROUSEL = 3;
  private static final int LAYOUT_EXPLORESKELETON = 4;

  /**
   * The capacity of 4 matches the four layouts that the static block adds to each map.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_link, LAYOUT_EXPLORELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_media_carousel, LAYOUT_EXPLOREMEDIACAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_product_carousel, LAYOUT_EXPLOREPRODUCTCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_skeleton, LAYOUT_EXPLORESKELETON);
    LAYOUT_IDS.put("layout/explore_link_0", R.layout.explore_link);
    LAYOUT_IDS.put("layout/explore_media_carousel_0", R.layout.explore_media_carousel);
    LAYOUT_IDS.put("layout/explore_product_carousel_0", R.layout.explore_product_carousel);
    LAYOUT_IDS.put("layout/explore_skeleton_0", R.layout.explore_skeleton);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of a layout from another module gives 0, so the method skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails at once instead of falling through to a
      // binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_EXPLORELINK:
          if ("layout/explore_link_0".equals(tag)) {
            return new ExploreLinkBindingImpl(component, view);
          }
          break;
        case LAYOUT_EXPLOREMEDIACAROUSEL:
          if ("layout/explore_media_carousel_0".equals(tag)) {
            return new ExploreMediaCarouselBindingImpl(component, view);
          }
          break;
        case LAYOUT_EXPLOREPRODUCTCAROUSEL:
          if ("layout/explore_product_carousel_0".equals(tag)) {
            return new ExploreProductCarouselBindingImpl(component, view);
          }
          break;
        case LAYOUT_EXPLORESKELETON:
          if ("layout/explore_skeleton_0".equals(tag)) {
            return new ExploreSkeletonBindingImpl(component, view);
          }
          break;
      }
      // Reached when the tag does not fit the layout, e.g. tag "layout/explore_skeleton_0" passed
      // with R.layout.explore_link.
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view is bound. A null or empty array gives null.
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unlisted tag both end as 0.
    Integer tmpVal = tag == null ? null : LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR id 2 is the only one named, as "viewModel"; every other id gives null.
    return localId == 2 ? "viewModel" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new toolkit mapper is built on each call.
    result.add(new com.elrefen.toolkit.DataBinderMapperImpl());
    return result;
  }
}
