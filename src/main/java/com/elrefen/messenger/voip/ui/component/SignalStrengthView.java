/*
 * Draws a signal-strength indicator as two filled paths inside the view's bounds, one in a
 * foreground colour and one in a background colour. Construction injects dependencies first and
 * then reads style attributes, which runs initialize to create the paint, both paths and a
 * presenter attached to this view. setSignalStrength, onMeasure and onSizeChanged rebuild the
 * paths from the current size and strength, and onDraw only fills them. detach forwards to the
 * presenter.
 */
package com.elrefen.messenger.voip.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.elrefen.messenger.R;

import javax.inject.Inject;

import unnamed.PresenterFactory;
import unnamed.SignalStrengthPresenter;
import unnamed.ViewComponentLocator;

public class SignalStrengthView extends View {
    private static final int DEFAULT_BACKGROUND_COLOR = Color.rgb(230, 230, 230);
    private static final int DEFAULT_FOREGROUND_COLOR = Color.rgb(38, 38, 38);

    private int backgroundColor;
    private int foregroundColor;

    private float strength;

    private Paint paint;
    private Path backgroundPath;
    private Path foregroundPath;
    private SignalStrengthPresenter presenter;

    @Inject
    public PresenterFactory presenterFactory;

    public SignalStrengthView(Context context) {
        this(context, null);
    }

    public SignalStrengthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Injection must run before readStyleAttributes, because initialize passes presenterFactory to
     * the presenter; in the other order that field would still be null.
     */
    public SignalStrengthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        injectDependencies(context);
        readStyleAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Strength works as a fraction of the width: at 0.5 on a 100 by 40 view the shared tip p1
     * lands at (50, 20); values outside 0 to 1 put points outside the view.
     */
    public void setSignalStrength(float strength) {
        this.strength = strength;

        updatePaths();

        invalidate();
    }

    public void detach() {
        presenter.detach();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The single Paint is reused, with its colour switched between the two fills; the
        // background is filled first and the foreground second.
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(backgroundColor);
        canvas.drawPath(backgroundPath, paint);

        paint.setColor(foregroundColor);
        canvas.drawPath(foregroundPath, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Paths depend on getWidth and getHeight, so they are rebuilt after measuring; before
        // layout both read 0 and every point collapses to the origin.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        updatePaths();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updatePaths();
    }

    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // initialize runs before the colours are read, so the paint, paths and presenter exist
        // before any layout or draw callback.
        initialize(context);

        Resources.Theme theme = context.getTheme();

        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.SignalStrengthView, defStyleAttr, 0);

        try {
            // Index 1 is read as the background colour and index 0 as the foreground, each falling
            // back to its default grey when unset; recycle in finally releases the TypedArray even
            // if a read throws.
            backgroundColor = a.getColor(1, DEFAULT_BACKGROUND_COLOR);
            foregroundColor = a.getColor(0, DEFAULT_FOREGROUND_COLOR);
        } finally {
            a.recycle();
        }
    }

    private void initialize(Context context) {
        strength = 0;

        paint = new Paint();
        paint.setAntiAlias(true);

        backgroundPath = new Path();
        foregroundPath = new Path();

        // The presenter receives presenterFactory, which injectDependencies must already have
        // filled.
        presenter = new SignalStrengthPresenter(context, presenterFactory);
        presenter.attach(this);
    }

    /**
     * The foreground is the triangle left of x = strength * width under the diagonal
     * from the bottom-left to the top-right corner; the background fills the rest of
     * the area under that diagonal.
     */
    private void updatePaths() {
        // At strength 0, p1 and p2 both equal p0 at (0, h), so the foreground is empty and the
        // background is the whole triangle; at strength 1, p1 meets p4 and p2 meets p5, so the
        // foreground becomes the whole triangle.
        final int h = getHeight();
        final int w = getWidth();

        final PointF p0 = new PointF(
                0,
                h
        );
        final PointF p1 = new PointF(
                strength * w,
                h * (1 - strength)
        );
        final PointF p2 = new PointF(
                strength * w,
                h
        );
        final PointF p4 = new PointF(
                w,
                0
        );
        final PointF p5 = new PointF(
                w,
                h
        );

        // reset discards the previous outline, so repeated rebuilds replace the shape instead of
        // adding segments to it.
        backgroundPath.reset();
        backgroundPath.setFillType(Path.FillType.WINDING);
        backgroundPath.moveTo(p2.x, p2.y);
        backgroundPath.lineTo(p1.x, p1.y);
        backgroundPath.lineTo(p4.x, p4.y);
        backgroundPath.lineTo(p5.x, p5.y);
        backgroundPath.lineTo(p2.x, p2.y);
        backgroundPath.close();

        foregroundPath.reset();
        foregroundPath.setFillType(Path.FillType.WINDING);
        foregroundPath.moveTo(p0.x, p0.y);
        foregroundPath.lineTo(p1.x, p1.y);
        foregroundPath.lineTo(p2.x, p2.y);
        foregroundPath.lineTo(p0.x, p0.y);
        foregroundPath.close();
    }

    private void injectDependencies(Context context) {
        // Hands this view to the injector found from the context, which sets the @Inject field
        // presenterFactory.
        ViewComponentLocator.from(context).inject(this);
    }
}
