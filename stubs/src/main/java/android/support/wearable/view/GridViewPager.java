/*
 * Pages switch instantly by visibility, with no dragging or animation, unlike the library's
 * GridViewPager, which scrolls between pages.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the Wear support library's GridViewPager (android.support.wearable.view, not
 * served): shows one page of its adapter at a time, in a container per page; a horizontal swipe
 * moves to the next or previous column, a vertical one to the next or previous row.
 */
public class GridViewPager extends FrameLayout {

    /** Told when another page is shown. */
    public interface OnPageChangeListener {
        /**
         * The library's listener also has onPageScrolled and onPageScrollStateChanged, while this
         * one reports only the selected page.
         */
        void onPageSelected(int row, int column);
    }

    private final int touchSlop;
    private GridPagerAdapter adapter;
    private FrameLayout[][] pages = new FrameLayout[0][];
    private int currentRow;
    private int currentColumn;
    private int rowMargin;
    private int columnMargin;
    private float downX;
    private float downY;
    private OnPageChangeListener onPageChangeListener;

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(GridPagerAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        currentRow = 0;
        currentColumn = 0;
        // Every page is created and filled up front here, while the library's pager instantiates
        // only the pages near the current one.
        pages = new FrameLayout[adapter.getRowCount()][];
        for (int row = 0; row < pages.length; row++) {
            pages[row] = new FrameLayout[adapter.getColumnCount(row)];
            for (int column = 0; column < pages[row].length; column++) {
                FrameLayout page = new FrameLayout(getContext());
                page.setId(View.generateViewId());
                pages[row][column] = page;
                addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                adapter.instantiateItem(page, row, column);
            }
        }
        applyMargins();
        showCurrentPage();
    }

    public GridPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentRow() {
        return currentRow;
    }

    public int getCurrentColumn() {
        return currentColumn;
    }

    public void setCurrentItem(int row, int column) {
        if (row < 0 || row >= pages.length || column < 0 || column >= pages[row].length) {
            return;
        }
        currentRow = row;
        currentColumn = column;
        showCurrentPage();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(row, column);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** The space kept around each page: above and below, and left and right. */
    public void setPageMargins(int rowMargin, int columnMargin) {
        this.rowMargin = rowMargin;
        this.columnMargin = columnMargin;
        applyMargins();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        return event.getAction() == MotionEvent.ACTION_MOVE
                && Math.max(Math.abs(event.getX() - downX), Math.abs(event.getY() - downY)) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) >= Math.abs(dy)) {
                    setCurrentItem(currentRow, currentColumn + (dx < 0 ? 1 : -1));
                } else if (Math.abs(dy) > touchSlop) {
                    setCurrentItem(currentRow + (dy < 0 ? 1 : -1), 0);
                }
                return true;
            default:
                return true;
        }
    }

    private void applyMargins() {
        for (FrameLayout[] row : pages) {
            for (FrameLayout page : row) {
                LayoutParams params = (LayoutParams) page.getLayoutParams();
                params.setMargins(columnMargin, rowMargin, columnMargin, rowMargin);
                page.setLayoutParams(params);
            }
        }
    }

    private void showCurrentPage() {
        for (int row = 0; row < pages.length; row++) {
            for (int column = 0; column < pages[row].length; column++) {
                boolean current = row == currentRow && column == currentColumn;
                pages[row][column].setVisibility(current ? VISIBLE : GONE);
            }
        }
    }
}
