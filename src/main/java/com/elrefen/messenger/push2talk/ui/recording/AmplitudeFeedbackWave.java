/*
 * Draws a sine wave two periods wide across the view. Its height is scaled by the last amplitude
 * and its phase is shifted by the last progress, and each setter triggers a redraw.
 */
package com.elrefen.messenger.push2talk.ui.recording;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wave whose height follows the last audio amplitude given (0 to 32767) and which moves with the
 * progress given.
 */
public class AmplitudeFeedbackWave extends View {

  private static final float MAX_AMPLITUDE = 32767f;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int progress;
  private int amplitude;

  public AmplitudeFeedbackWave(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.WHITE);
    paint.setStrokeWidth(4f);
  }

  public void setProgress(int progress) {
    this.progress = progress;
    invalidate();
  }

  public void setAmplitude(int amplitude) {
    this.amplitude = amplitude;
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    float middle = getHeight() / 2f;
    // For example, amplitude 16384 on a 200 px view gives middle 100 and height about 100 × 0.5 =
    // 50. Values above 32767 are capped at full height.
    float height = middle * Math.min(1f, amplitude / MAX_AMPLITUDE);
    // The phase makes one full turn per 1000 progress units: for example, 1250 gives 250/1000 of
    // 2π, a quarter turn.
    double phase = (progress % 1000) / 1000.0 * 2 * Math.PI;
    float lastY = middle;
    for (int x = 1; x < getWidth(); x++) {
      float y = middle + height * (float) Math.sin(phase + x * 4 * Math.PI / getWidth());
      canvas.drawLine(x - 1, lastY, x, y, paint);
      lastY = y;
    }
  }
}
