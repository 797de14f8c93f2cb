/*
 * Adds a one-dp gap under every row of a RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a small gap below each settings row.
 */
public class SettingsItemDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public SettingsItemDecoration(Context context) {
        // One dp rounded to whole pixels: 3px at density 2.625.
        this.gap = Math.round(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // set overwrites all four sides, leaving only the bottom gap.
        outRect.set(0, 0, 0, gap);
    }
}
