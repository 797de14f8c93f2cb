/*
 * Gives the tool tip's layout id and view ids under nested Layout and Id classes, each constant
 * copied from the app's generated R class, so lookups read like R.layout and R.id.
 */
package unnamed;

import com.elrefen.messenger.R;

/**
 * The tool tip's resources under the names ToolTipView looks them up by.
 */
public final class ResourceIds {

    /**
     * No instances; only the constants are used.
     */
    private ResourceIds() {
    }

    public static final class Layout {
        public static final int tooltip = R.layout.tooltip;
    }

    public static final class Id {
        public static final int tooltip_content = R.id.tooltip_content;
        public static final int tooltip_pointer_up = R.id.tooltip_pointer_up;
        public static final int tooltip_text = R.id.tooltip_text;
        public static final int tooltip_pointer_down = R.id.tooltip_pointer_down;
        public static final int close_button = R.id.close_button;
    }
}
