package unnamed;

import com.elrefen.messenger.R;
import android.widget.ImageView;

import javax.inject.Inject;

/**
 * Shows a voice filter's picture, from its address, with the filter placeholder until it is there.
 */
public class FilterImageProvider {

  private final ImageLoader imageLoader;

  @Inject
  public FilterImageProvider(ImageLoader imageLoader) {
    this.imageLoader = imageLoader;
  }

  public void showImage(VoiceCallFilter filter, ImageView view) {
    view.setContentDescription(filter.getName());
    // A null or empty address sets the placeholder directly with no load. Otherwise the loader
    // shows the same placeholder until the picture arrives.
    if (filter.getIconUrl() == null || filter.getIconUrl().isEmpty()) {
      view.setImageResource(R.drawable.voip_filter_placeholder);
    } else {
      imageLoader.load(filter.getIconUrl())
          .placeholder(view.getResources().getDrawable(R.drawable.voip_filter_placeholder))
          .into(view);
    }
  }
}
