package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elrefen.messenger.R;
import com.elrefen.ui.feedback.ToolTipView;

/**
 * A tool tip pointing at an anchor view. show() lays a full-size container over the anchor's
 * window content and puts a ToolTipView in it; hide() takes the container away again.
 */
public class ToolTip {

    private final Context context;
    /**
     * Anchor and text are read only when show builds the tip; changing them while it shows has no
     * effect until hide and a new show.
     */
    private View anchor;
    private CharSequence text;
    private ToolTipView.ToolTipListener listener;
    private ToolTipView toolTipView;

    public ToolTip(Context context, View anchor, CharSequence text) {
        this.context = context;
        this.anchor = anchor;
        this.text = text;
    }

    public ToolTip withListener(ToolTipView.ToolTipListener listener) {
        this.listener = listener;
        return this;
    }

    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public boolean isShowing() {
        return toolTipView != null;
    }

    public ToolTip show() {
        // Keeps a second show from adding another container and tip while one is up.
        if (isShowing()) {
            return this;
        }
        // The anchor's window content view becomes the parent, so the anchor must sit in a window
        // whose root holds android.R.id.content.
        ViewGroup content = (ViewGroup) anchor.getRootView().findViewById(android.R.id.content);
        RelativeLayout container = new RelativeLayout(context);
        // The container fills the whole content area so the tip can be placed anywhere over the
        // window.
        content.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        toolTipView = new ToolTipView(context);
        toolTipView.setToolTipListener(listener);
        container.addView(toolTipView);
        ToolTipStyle style = new ToolTipStyle(R.drawable.tooltip_background,
                R.drawable.tooltip_pointer_up, R.drawable.tooltip_pointer_down,
                R.color.tooltip_text, R.drawable.tooltip_close);
        // Literal text with no text resource (0), no width limit (0), a close button, no padding
        // (0), and animation 101, growing out of the anchor, over the platform's short animation
        // time.
        toolTipView.attachToView(new ToolTipOptions(text, 0, 0, true, style, 0, 101,
                context.getResources().getInteger(android.R.integer.config_shortAnimTime)), anchor);
        return this;
    }

    public void hide() {
        if (toolTipView != null) {
            toolTipView.removeFromParent();
            // Clearing the field makes isShowing false, so the next show builds a fresh tip.
            toolTipView = null;
        }
    }
}
