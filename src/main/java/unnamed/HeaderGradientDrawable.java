package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.elrefen.messenger.R;

/**
 * Darkens the bottom of the telco profile's header image, so the title over it stays readable.
 */
public class HeaderGradientDrawable extends GradientDrawable {

    public HeaderGradientDrawable(Context context) {
        // Colors are spaced evenly at 0, 0.5 and 1. The top half stays clear, and the contrast
        // color builds over the bottom half.
        super(Orientation.TOP_BOTTOM, new int[] {Color.TRANSPARENT, Color.TRANSPARENT,
                context.getResources().getColor(R.color.telco_profile_header_contrast)});
    }
}
