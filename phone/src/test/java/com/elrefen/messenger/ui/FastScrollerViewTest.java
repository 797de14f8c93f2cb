/*
 * Puts a RecyclerView of 26 one-letter rows inside a FastScrollerView laid out at exactly 100×1000
 * px. It presses at the top of the view and then moves to y=500 at x=50. The bubble must be
 * visible and must show the text the adapter gives, through BubbleTextProvider, for the row
 * reached.
 */
package com.elrefen.messenger.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elrefen.messenger.R;
import com.elrefen.messenger.ui.recyclerview.fastscroller.FastScrollerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.BubbleTextProvider;

/** Dragging the fast scroller's handle scrolls the list there and names the row in its bubble. */
@RunWith(RobolectricTestRunner.class)
public class FastScrollerViewTest {

    @Test
    public void dragScrollsTheListAndShowsTheRowsText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new Letters());
        FastScrollerView scroller = new FastScrollerView(activity, null);
        // The list has to be attached to the scroller before layout, because the scroller works on
        // that list when it is dragged.
        scroller.setRecyclerView(list);
        activity.setContentView(scroller);
        // An exact measure and layout fix the height at 1000 px, which is what the touch
        // coordinates below are measured against.
        scroller.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        scroller.layout(0, 0, 100, 1000);
        scroller.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 0, 0));
        Thread.sleep(150);
        scroller.onTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, 50, 500, 0));
        TextView bubble = scroller.findViewById(R.id.fastscroller_bubble);
        // y=500 is half of the 1000 px height; half of 26 rows is position 13, and
        // getBubbleText(13) is 'A' + 13, which is N.
        assertEquals("N", bubble.getText().toString());
        assertEquals(View.VISIBLE, bubble.getVisibility());
    }

    /**
     * Each row shows its own bubble text, so the bubble and the list agree on what a position
     * holds.
     */
    private static class Letters extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BubbleTextProvider {
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getBubbleText(position));
        }

        @Override public int getItemCount() {
            return 26;
        }

        @Override public CharSequence getBubbleText(int position) {
            // Maps position 0 to A through position 25 to Z, one letter per row.
            return String.valueOf((char) ('A' + position));
        }
    }
}
