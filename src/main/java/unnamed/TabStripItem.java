package unnamed;

import android.content.Context;
import android.view.View;

/**
 * One tab of a push-to-talk tab strip: makes its view and shows whether it is the selected one.
 */
public interface TabStripItem {

    View createView(Context context);

    void setSelected(boolean selected);
}
