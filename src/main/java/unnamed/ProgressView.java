/*
 * Draws a ring that shrinks as a countdown runs. start records the wait and its start time; each
 * draw recomputes the remaining fraction from the clock and asks for another frame until it
 * reaches zero, so no timer is kept. After stop, nothing is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.elrefen.messenger.util.TimeProvider;

/**
 * A countdown ring: the arc left is the part of the wait (in seconds, from its start time) still
 * to go.
 */
public class ProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final TimeProvider timeProvider = new TimeProvider();
    private int time;
    private long startTime;
    private boolean running;

    public ProgressView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
    }

    public void start(int time, long startTime) {
        this.time = time;
        this.startTime = startTime;
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    public float getRemainingFraction() {
        // A non-positive time would divide by zero below, so it counts as nothing left.
        if (!running || time <= 0) {
            return 0f;
        }
        // Example: a 60-second wait started 15 s ago gives 1 - 15/60 = 0.75, drawn as a 270-degree
        // arc from the top; past 60 s it clamps to 0.
        float elapsed = (timeProvider.currentTimeMillis() - startTime) / 1000f;
        return Math.max(0f, 1f - elapsed / time);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float remaining = getRemainingFraction();
        // Inset by half the stroke so the ring's outer edge stays inside the view.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90, 360 * remaining, false, paint);
        // Redrawing stops once the arc is gone, ending the per-frame loop.
        if (remaining > 0) {
            postInvalidateOnAnimation();
        }
    }
}
