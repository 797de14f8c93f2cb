/*
 * Holds, fixed at construction, the resource ids a tool tip is drawn with: background, up and down
 * pointers, text colour and close button.
 */
package unnamed;

/**
 * The drawables and text colour a tool tip is drawn with.
 */
public class ToolTipStyle {

    private final int backgroundResId;
    private final int pointerUpResId;
    private final int pointerDownResId;
    private final int textColor;
    private final int closeButtonResId;

    /**
     * All five are ints, so arguments given in the wrong order still compile; keep the order
     * background, up pointer, down pointer, text colour, close button.
     */
    public ToolTipStyle(int backgroundResId, int pointerUpResId, int pointerDownResId,
                        int textColor, int closeButtonResId) {
        this.backgroundResId = backgroundResId;
        this.pointerUpResId = pointerUpResId;
        this.pointerDownResId = pointerDownResId;
        this.textColor = textColor;
        this.closeButtonResId = closeButtonResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getPointerUpResId() {
        return pointerUpResId;
    }

    public int getPointerDownResId() {
        return pointerDownResId;
    }

    /** A colour resource id. */
    public int getTextColor() {
        return textColor;
    }

    public int getCloseButtonResId() {
        return closeButtonResId;
    }
}
