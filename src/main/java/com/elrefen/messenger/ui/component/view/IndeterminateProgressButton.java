/*
 * A Button that, while progress is shown and ProgressSettings is enabled, hides its text and draws
 * a spinning arc that keeps lengthening and shortening. onDraw makes the text transparent, lets
 * Button draw, then calls drawProgress. drawProgress advances time-based state from lastFrameTime,
 * draws the arc in bounds and invalidates to request the next frame. bounds comes from
 * onSizeChanged, and paint takes the color and stroke width there too. The listener passed to
 * setOnClickListener is only stored; dispatchClick, reached through performViewClick, forwards a
 * click only while clickEnabled is true, which is whenever progress is off. The arc's angle,
 * stroke, color and radius survive through SavedState.
 */
package com.elrefen.messenger.ui.component.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.elrefen.messenger.R;

import unnamed.ButtonClickListeners;
import unnamed.ProgressSettings;

public class IndeterminateProgressButton extends Button {

    private int radius = RADIUS;
    private int strokeWidth = STROKE_WIDTH;

    /**
     * Milliseconds into the current grow or shrink phase, kept below ANIMATION_LOOP_PERIOD_MS by
     * wrapping.
     */
    private double sweepTime = 0;
    private float sweepOffset = 0; // current offset in the bar sweep
    private boolean growing = true; // true while growing bar length

    /**
     * Counts the SWEEP_GROW_START_DELAY_MS pause at the start of each phase and is reset to 0 when
     * the phase flips.
     */
    private long phaseElapsed = 0; // time since last phase shift
    private int color = COLOR;
    private Paint paint = new Paint();
    private RectF bounds = new RectF();
    private long lastFrameTime = 0; // when the last animation frame completed

    // Total rotation for the whole set, in degrees
    private float startAngle = 0;

    private boolean showProgress;

    private boolean clickEnabled;

    private View.OnClickListener clickListener;

    private static final int COLOR = 0xAA000000;
    private static final int RADIUS = 28;
    private static final int STROKE_WIDTH = 4;

    private static final float START_INCREMENT = 16;
    private static final int MAX_SWEEP_ANGLE_DEG = 270;
    /**
     * 270 - 16 = 254, so the drawn sweep of 16 plus the offset ranges from 16 to exactly
     * MAX_SWEEP_ANGLE_DEG.
     */
    private static final int ANGLE_DELTA_DEG = MAX_SWEEP_ANGLE_DEG - 16;
    private static final int ANIMATION_LOOP_PERIOD_MS = 460;
    private static final int SWEEP_GROW_START_DELAY_MS = 200;
    private static final float DEGREES_PER_SECOND = 230;

    public IndeterminateProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, 0);
    }

    public IndeterminateProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndeterminateProgressButton(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    public IndeterminateProgressButton(Context context) {
        this(context, null);
    }

    /**
     * Styled values are read by index in the declared attribute order, with the field defaults as
     * fallbacks; with null attrs only the defaults apply.
     */
    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.IndeterminateProgressButton, defStyleAttr,
                            defStyleRes);

            try {
                showProgress = a.getBoolean(0, false);
                color = a.getColor(1, color);
                radius = a.getDimensionPixelSize(2, radius);
                strokeWidth = a.getDimensionPixelSize(
                        3, strokeWidth);
            } finally {
                a.recycle();
            }
        }

        // This will do the right thing, since show progress is initialized.
        setShowProgress(shouldShowProgress());

        // Set an opaque click listener
        super.setOnClickListener(ButtonClickListeners.create(this));
    }

    /**
     * While progress is showing, clickEnabled is false and clicks are dropped.
     */
    private void dispatchClick(View button) {
        if (clickEnabled && clickListener != null) clickListener.onClick(button);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Bounds and paint are rebuilt only on size changes, so restored or attribute-given color
        // and stroke width reach the paint here.
        computeBounds(w, h);
        initPaint();
        invalidate();
    }

    private void initPaint() {
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    private void computeBounds(int fullWidth, int fullHeight) {
        int kPaddingTop = getPaddingTop();
        int kPaddingBottom = getPaddingBottom();

        int kPaddingLeft = getPaddingLeft();
        int kPaddingRight = getPaddingRight();

        int availableWidth = fullWidth - kPaddingLeft - kPaddingRight;
        int availableHeight = fullHeight - kPaddingBottom - kPaddingTop;

        int minDiameter = Math.min(availableWidth, availableHeight);

        // The diameter is capped by both the space and the radius minus stroke. For example,
        // 200x100 with no padding gives min(100, 56 - 8) = 48. The offsets are 26 vertical and 76
        // horizontal, so bounds are (80, 30, 120, 70), a 40-pixel circle, because the stroke is
        // inset again on each side.
        int diameter = Math.min(minDiameter, radius * 2 - strokeWidth * 2);

        int kCircleOffsetVertical = (availableHeight - diameter) / 2;
        int kCircleOffsetHorizontal = (availableWidth - diameter) / 2;

        bounds = new RectF(
                kPaddingLeft + kCircleOffsetHorizontal + strokeWidth,
                kPaddingTop + kCircleOffsetVertical + strokeWidth,
                kPaddingLeft + kCircleOffsetHorizontal + diameter - strokeWidth,
                kPaddingTop + kCircleOffsetVertical + diameter - strokeWidth);
    }

    /**
     * Starting resets lastFrameTime so the first frame does not jump, and stopping returns the arc
     * to north. clickEnabled follows the raw flag, so clicks stay blocked even when
     * ProgressSettings keeps the arc hidden.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        if (shouldShowProgress()) {
            lastFrameTime = SystemClock.uptimeMillis();
        } else {
            startAngle = 0;
        }
        clickEnabled = !showProgress;
    }

    private boolean shouldShowProgress() {
        return showProgress && ProgressSettings.isEnabled();
    }

    /**
     * Returns the effective state, which is false whenever ProgressSettings is disabled, even if
     * the flag is set.
     */
    public boolean getShowProgress() {
        return shouldShowProgress();
    }

    /**
     * This overrides Button so the real listener installed in initAttributes is not replaced; this
     * one is reached only through dispatchClick.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ColorStateList colors = null;
        // The text colors are saved so they can be restored after Button draws with transparent
        // text.
        if (shouldShowProgress()) {
            // Hide foreground, set transparent text color
            colors = getTextColors();
            setTextColor(Color.TRANSPARENT);
        }

        super.onDraw(canvas);

        if (shouldShowProgress()) {
            drawProgress(canvas);

            // Recover text color
            setTextColor(colors);
        }
    }

    private void drawProgress(Canvas canvas) {
        // Gets elapsed since last uptimeMillis() call
        long elapsed = SystemClock.uptimeMillis() - lastFrameTime;

        advanceAnimation(elapsed);

        // A 16 ms frame adds 16 × 230 / 1000 = 3.68 degrees; one subtraction wraps it back under
        // 360.
        startAngle += ((elapsed * DEGREES_PER_SECOND) / 1000f);
        if (startAngle > 360) {
            startAngle -= 360;
        }

        lastFrameTime = SystemClock.uptimeMillis();

        // -90 considering startAngle to be at north
        float beginAngle = startAngle - 90;
        // The arc always spans at least START_INCREMENT degrees, so it never disappears.
        float sweep = START_INCREMENT + sweepOffset;

        // The unconditional invalidate after drawing keeps frames coming for as long as
        // shouldShowProgress stays true.
        canvas.drawArc(bounds, beginAngle, sweep, false, paint);

        // Update on next frame
        invalidate();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Resetting on becoming visible keeps the hidden time from arriving as one large elapsed
        // step.
        if (visibility == View.VISIBLE) {
            lastFrameTime = SystemClock.uptimeMillis();
        }
    }

    private void advanceAnimation(long elapsed) {
        // For the first 200 ms of each phase only the pause counter grows, so the arc holds its
        // length. One frame may overshoot the delay, and the next frame moves on.
        if (phaseElapsed < SWEEP_GROW_START_DELAY_MS) {
            phaseElapsed += elapsed;
            return;
        }

        /* Now we check if we should update animation phase */

        sweepTime += elapsed;

        // When a phase passes 460 ms, the leftover time is carried into the next phase, the pause
        // restarts and grow and shrink swap.
        if (sweepTime > ANIMATION_LOOP_PERIOD_MS) {
            sweepTime -= ANIMATION_LOOP_PERIOD_MS;
            phaseElapsed = 0;
            growing = !growing;
        }

        /**
         * This is the “delta” we need to apply to the startAngle in order to
         * make the sweep dance. Instead of directly increasing or decreasing
         * startAngle, we manipulate sweepOffset, which saves us from updating
         * the startAngle directly.
         * [0 – 1]
         */
        float sweepDelta = (float) Math.cos(
                (((sweepTime / ANIMATION_LOOP_PERIOD_MS) + 1) * Math.PI)) / 2f + 0.5f;

        // The eased fraction gives 0 at sweepTime 0, 0.5 at 230 ms and 1 at 460 ms, so angleDiff
        // runs from 0 through 127 to 254 degrees.
        float angleDiff = sweepDelta * ANGLE_DELTA_DEG;

        if (growing) {
            // Keep startAngle fixed, updating only sweepOffset (growing)
            sweepOffset = angleDiff;
        } else {
            // Decrease sweep (shrinking) while moving startAngle

            // |---------            <--- current startAngle position
            //       |------- <------ must be oldStartAngle - newStartAngle
            // |______________        <--- old startAngle for next frame

            float newSweepOffset = (1f - sweepDelta) * ANGLE_DELTA_DEG;
            // The start moves forward by exactly the shortening, so the arc's far end stays put.
            // For example, going from a fraction of 0.5 to 0.6 drops the offset from 127 to 101.6
            // and adds 25.4 to startAngle. At each flip the offsets line up (254 then 254, 0 then
            // 0), so the arc does not jump.
            startAngle += (sweepOffset - newSweepOffset);
            sweepOffset = newSweepOffset;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only startAngle, stroke, color and radius are saved; the sweep phase and showProgress
        // start fresh after a restore.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.startAngle = startAngle;
        ss.strokeWidth = strokeWidth;
        ss.color = color;
        ss.radius = radius;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other state type goes only to Button.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        startAngle = ss.startAngle;
        strokeWidth = ss.strokeWidth;
        color = ss.color;
        radius = ss.radius;
    }

    public static void performViewClick(IndeterminateProgressButton button, View view) {
        button.dispatchClick(view);
    }

    /**
     * Fields must be written and read in the same order: startAngle, strokeWidth, color, radius.
     */
    static class SavedState extends BaseSavedState {

        float startAngle;
        int strokeWidth;
        int color;
        int radius;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            startAngle = in.readFloat();
            strokeWidth = in.readInt();
            color = in.readInt();
            radius = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(startAngle);
            out.writeInt(strokeWidth);
            out.writeInt(color);
            out.writeInt(radius);
        }

        /**
         * The Parcelable contract uses CREATOR to rebuild SavedState from a Parcel through the
         * private constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
