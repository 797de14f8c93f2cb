package unnamed;

/**
 * What a ToolTipView shows and how: literal text or a text resource (0 for none), the text's
 * maximum width and the side padding (0 for none), the close button, the style, and the animation
 * (type 101 grows out of the anchor, 102 slides in from the top) with its duration.
 */
public class ToolTipOptions {

    private final CharSequence text;
    private final int textResId;
    private final int maxWidth;
    private final boolean closeButton;
    private final ToolTipStyle style;
    private final int padding;
    private final int animationType;
    private final long animationDuration;

    /**
     * Nothing is checked: text and textResId may both be set, and any animation type is stored.
     */
    public ToolTipOptions(CharSequence text, int textResId, int maxWidth, boolean closeButton,
                          ToolTipStyle style, int padding, int animationType,
                          long animationDuration) {
        this.text = text;
        this.textResId = textResId;
        this.maxWidth = maxWidth;
        this.closeButton = closeButton;
        this.style = style;
        this.padding = padding;
        this.animationType = animationType;
        this.animationDuration = animationDuration;
    }

    public CharSequence getText() {
        return text;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public boolean hasCloseButton() {
        return closeButton;
    }

    public ToolTipStyle getStyle() {
        return style;
    }

    public int getPadding() {
        return padding;
    }

    public int getAnimationType() {
        return animationType;
    }

    /**
     * In milliseconds; ToolTip passes the system's config_shortAnimTime here.
     */
    public long getAnimationDuration() {
        return animationDuration;
    }
}
