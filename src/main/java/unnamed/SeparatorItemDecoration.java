/*
 * Draws the theme's listDivider under a row only when the next adapter row exists and does not
 * start a section, so the last row and the row before each section's title get none.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between rows of one section.
 */
public class SeparatorItemDecoration extends RecyclerView.ItemDecoration {

    private final CloudContactAdapter adapter;
    private final Drawable divider;

    public SeparatorItemDecoration(Context context, CloudContactAdapter adapter) {
        this.adapter = adapter;
        // The styled attributes are recycled once the drawable is read; a theme without a divider
        // leaves it null, and then nothing is drawn.
        TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int next = parent.getChildAdapterPosition(child) + 1;
            if (next < adapter.getItemCount() && !adapter.isSectionStart(next)) {
                // No offset is reserved, so the divider starts at the row's bottom edge. It is at
                // least 1px high, since a drawable with intrinsic height -1, such as a plain
                // color, would otherwise get none.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + Math.max(1, divider.getIntrinsicHeight()));
                divider.draw(canvas);
            }
        }
    }
}
