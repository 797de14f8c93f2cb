package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view that stands for a scroll state set from outside (the collapsing app bar's), so that
 * whoever asks whether it can scroll gets that state's answer.
 */
public class ScrollInfo extends View {

    /**
     * All three values are zero until set, so before the first update the view reports that it
     * cannot scroll.
     */
    private int verticalScrollOffset;
    private int verticalScrollRange;
    private int verticalScrollExtent;

    public ScrollInfo(Context context) {
        super(context);
    }

    public void setVerticalScrollOffset(int verticalScrollOffset) {
        this.verticalScrollOffset = verticalScrollOffset;
    }

    public void setVerticalScrollRange(int verticalScrollRange) {
        this.verticalScrollRange = verticalScrollRange;
    }

    public void setVerticalScrollExtent(int verticalScrollExtent) {
        this.verticalScrollExtent = verticalScrollExtent;
    }

    /**
     * These overrides feed View.canScrollVertically. Scrolling down is possible while offset <
     * range - extent - 1; for example, offset 40, range 500, extent 400 gives true.
     */
    @Override protected int computeVerticalScrollOffset() {
        return verticalScrollOffset;
    }

    @Override protected int computeVerticalScrollRange() {
        return verticalScrollRange;
    }

    @Override protected int computeVerticalScrollExtent() {
        return verticalScrollExtent;
    }
}
