package unnamed;

import android.view.View;

/**
 * Gives a view its own drawing layer, so paints that clear pixels (PorterDuff CLEAR) cut holes in
 * the view instead of in the window behind it.
 */
public class TransparencyController {

    public static void applyTo(View view) {
        // A software layer gives CLEAR its own buffer but drops hardware drawing for this view.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
