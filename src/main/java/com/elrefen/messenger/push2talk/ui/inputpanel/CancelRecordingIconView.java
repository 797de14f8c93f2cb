/*
 * Draws a white circle with a cross and two dots erased out of it, animated by a time value.
 * setTime derives cross scale, cross offset, dot offset and stroke width and invalidates; setScale
 * and onSizeChanged rerun it so these follow the current scale and size. onDraw centres the origin
 * on a square rect and scales the canvas by its side, so every shape is laid out in fractions of
 * that side, and the CLEAR transfer mode removes circle pixels instead of painting.
 */
package com.elrefen.messenger.push2talk.ui.inputpanel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Interpolators;
import unnamed.TransparencyController;

public class CancelRecordingIconView extends View {
  private static final float SQRT_TWO = (float) Math.sqrt(2);

  /**
   * These starting values are replaced by the setTime(0) call in the constructor.
   */
  private float time,
      scale = 1,
      crossScale = 0.6f,
      crossOffset = 0.6f,
      dotOffset = 1;
  private int size;
  private final Paint circlePaint = new Paint(), backgroundPaint = new Paint(), clearPaint = new Paint();
  private final Rect rect = new Rect();

  @SuppressLint("NewApi")
  public CancelRecordingIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TransparencyController.applyTo(this);
    circlePaint.setColor(Color.WHITE);
    circlePaint.setAntiAlias(true);
    backgroundPaint.setColor(Color.TRANSPARENT);
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    clearPaint.setStrokeCap(Paint.Cap.ROUND);
    clearPaint.setAntiAlias(true);
    setTime(0);
  }

  public void setTime(float time) {
    this.time = time;
    crossScale = Interpolators.interpolate(time, 0.6f, 0.25f);
    crossOffset = Interpolators.interpolate(time, 0, 0.5f);
    // Squares time first, so time 0.5 feeds 0.25 into the dot interpolation while the cross gets
    // 0.5.
    dotOffset = Interpolators.interpolate(time * time, 0, 0.5f);
    // size cancels, leaving the interpolated width times scale in unit coordinates; the canvas
    // scale in onDraw turns that into pixels.
    clearPaint.setStrokeWidth(Interpolators.interpolate(time, 0.12f, 0.06f) * size * scale / size);
    invalidate();
  }

  public void setScale(float scale) {
    this.scale = scale;
    setTime(time);
  }

  @Override protected void onDraw(Canvas canvas) {
    canvas.drawRect(rect, backgroundPaint);
    canvas.save();
    {
      canvas.translate(rect.left + size / 2, rect.top + size / 2);
      canvas.scale(size, size);
      canvas.drawCircle(0, 0, 0.5f * scale, circlePaint);
      drawCross(canvas);
      drawDots(canvas);
    }
    canvas.restore();
  }

  private void drawDots(Canvas canvas) {
    canvas.drawPoint(-0.5f * dotOffset, 0, clearPaint);
    canvas.drawPoint(0.5f * dotOffset, 0, clearPaint);
  }

  private void drawCross(Canvas canvas) {
    // Each arm runs from (-c, y-c) to (c, y+c), length 2c√2, so dividing by √2 makes an arm
    // crossScale times the circle's diameter; scale 1 and crossScale 0.6 give c ≈ 0.212.
    float crossSize = 0.5f * scale / SQRT_TWO * crossScale;
    canvas.drawLine(-crossSize, 0.5f * crossOffset - crossSize, crossSize, 0.5f * crossOffset + crossSize, clearPaint);
    canvas.drawLine(-crossSize, 0.5f * crossOffset + crossSize, crossSize, 0.5f * crossOffset - crossSize, clearPaint);
  }

  @Override protected void onSizeChanged(int w, int h, int ow, int oh) {
    // Picks the largest centred square: w 200 and h 100 give a rect spanning 50 to 150 across and
    // 0 to 100 down, before padding is removed.
    if (w > h) {
      rect.set(w / 2 - h / 2, 0, w / 2 + h / 2, h);
    } else {
      rect.set(0, h / 2 - w / 2, w, h / 2 + w / 2);
    }
    rect.left += getPaddingLeft();
    rect.right -= getPaddingRight();
    rect.top += getPaddingTop();
    rect.bottom -= getPaddingBottom();
    // size is taken from the width alone, and setTime is rerun below so the stroke width uses the
    // new size.
    size = rect.width();
    setTime(time);
  }
}
