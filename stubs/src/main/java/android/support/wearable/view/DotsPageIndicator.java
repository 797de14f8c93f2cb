package android.support.wearable.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the Wear support library's DotsPageIndicator (android.support.wearable.view, not
 * served): a dot per page of the pager's current row, the shown page's dot lit.
 */
public class DotsPageIndicator extends LinearLayout implements GridViewPager.OnPageChangeListener {

    private GridViewPager pager;

    public DotsPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPager(GridViewPager pager) {
        this.pager = pager;
        pager.setOnPageChangeListener(this);
        onPageSelected(pager.getCurrentRow(), pager.getCurrentColumn());
    }

    @Override
    public void onPageSelected(int row, int column) {
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getColumnCount(row);
        // Dots here are a fixed 6 dp, white and gray, while the library's indicator takes dot
        // size, spacing and colours from its attributes.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == column ? Color.WHITE : Color.GRAY);
            View dot = new View(getContext());
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }
}
