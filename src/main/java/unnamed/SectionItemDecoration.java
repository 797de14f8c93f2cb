/*
 * Reserves a band above each row that the SectionAdapter marks as a section start and draws that
 * section's title into it. getItemOffsets makes the room and onDraw paints there; both ask the
 * adapter by the row's adapter position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws each section's title above its first row.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private final SectionAdapter adapter;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionItemDecoration(Context context, SectionAdapter adapter) {
        this.adapter = adapter;
        // The band is 32dp in pixels and the text 45% of it: at density 3, the band is 96px high
        // and the text 43.2px.
        height = Math.round(32 * context.getResources().getDisplayMetrics().density);
        paint.setTextSize(height * 0.45f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (adapter.isSectionStart(parent.getChildAdapterPosition(view))) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (adapter.isSectionStart(position)) {
                // The baseline sits 30% of the band above the row's top, aligned with the row's
                // left padding: 28.8px up at density 3.
                canvas.drawText(adapter.getSectionTitle(position), child.getLeft() + child.getPaddingLeft(),
                        child.getTop() - height * 0.3f, paint);
            }
        }
    }
}
