package unnamed;

import com.elrefen.messenger.R;
import com.elrefen.messenger.voip.quality.QualityLevel;

/**
 * How a call's network quality shows: the number of lit bubbles (of three) and the text under
 * them.
 */
public class QualityLevelUiMapper {

  public int getBubbleLevel(QualityLevel qualityLevel) {
    switch (qualityLevel) {
      case GOOD:
        return 3;
      case ACCEPTABLE:
        return 2;
      case BAD:
        return 1;
      // NO_CONNECTION and any unlisted level light no bubbles.
      default:
        return 0;
    }
  }

  public int getTextResId(QualityLevel qualityLevel) {
    switch (qualityLevel) {
      case GOOD:
        return R.string.network_quality_good;
      case ACCEPTABLE:
        return R.string.network_quality_acceptable;
      case BAD:
        return R.string.network_quality_bad;
      case NO_CONNECTION:
        return R.string.network_quality_no_connection;
      // Any level not listed, including newly added ones, shows the unknown text.
      default:
        return R.string.network_quality_unknown;
    }
  }
}
