/*
 * Reserves a 24dp strip above each row that starts a section and draws the adapter's bubble text
 * in that strip. Both steps ask the adapter for section starts, so the space and the letter always
 * agree.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws each section's letter above its first row.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final CloudContactAdapter adapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeaderItemDecoration(CloudContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (adapter.isSectionStart(parent.getChildAdapterPosition(view))) {
            outRect.top = headerHeight(parent);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Text is 60% of the header height; for example, density 2 gives a 48px header and 28.8px
        // text.
        paint.setTextSize(headerHeight(parent) * 0.6f);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (adapter.isSectionStart(position)) {
                // The baseline sits a quarter of the header above the row's top (12px at density
                // 2), inside the space that getItemOffsets reserved.
                canvas.drawText(adapter.getBubbleText(position).toString(), child.getLeft() + child.getPaddingLeft(),
                        child.getTop() - headerHeight(parent) * 0.25f, paint);
            }
        }
    }

    private static int headerHeight(View parent) {
        return Math.round(24 * parent.getResources().getDisplayMetrics().density);
    }
}
