/*
 * Draws a three-bar network quality indicator that either shows a fixed level or, while loading,
 * sweeps a highlight across the bars. onMeasure splits the width into five equal slots, and
 * drawBubbles paints bars in slots 0, 2 and 4, asking colorForSegment for each bar's color. When
 * qualityLevel is -1, a bar's color depends on how far loadingColorReferencePoint, moved by the
 * animator, is from the bar's center as a fraction of the width. Otherwise bars below the level
 * use the high color and the rest use the low color. Both colors start at 0 until their setters
 * are called.
 */
package com.elrefen.messenger.voip.ui.component.networkquality;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class NetworkQualityBubbleView extends View {

  /**
   * Largest distance, as a fraction of the view width, over which a bar blends from the low color
   * toward the high color; beyond it the bar is fully low.
   */
  private static final float SMOOTH_PART_PERCENTAGE = 0.43333334f;

  private Paint paint;
  private AnimatorSet animatorSet;
  private ObjectAnimator loadingAnimator;

  private int highLevelColor;
  private int lowLevelColor;

  private int segmentWidth;
  private int cornerRadius;

  /**
   * Starts at -1 so that, before any animation, every bar center (between 0 and 1) is more than
   * SMOOTH_PART_PERCENTAGE away and is drawn in the low color.
   */
  private float loadingColorReferencePoint;
  /**
   * -1 means no level yet and selects the loading colors; any other value is the number of bars
   * shown in the high color.
   */
  private int qualityLevel;

  public NetworkQualityBubbleView(Context context) {
    super(context);
    initialize();
  }

  public NetworkQualityBubbleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public NetworkQualityBubbleView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize();
  }

  public void startLoadingAnimation() {
    // The property name must match setLoadingColorReferencePoint. The range -0.2 to 1.2 lets the
    // highlight start and finish past both edges, and REVERSE with INFINITE repeats sweeps it back
    // and forth, 1000 ms each way.
    loadingAnimator =
        ObjectAnimator.ofFloat(this, "loadingColorReferencePoint", new float[] { -0.2f, 1.2f });
    loadingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    loadingAnimator.setDuration(1000);
    loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
    loadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
    animatorSet = new AnimatorSet();
    animatorSet.play(loadingAnimator);
    animatorSet.start();
  }

  public void stopLoadingAnimation() {
    // Does nothing if loading was never started. The reference point keeps its last value, so with
    // qualityLevel still -1 the bars stay frozen in their last loading colors.
    if (loadingAnimator != null) {
      loadingAnimator.setRepeatCount(0);
      animatorSet.cancel();
      postInvalidate();
    }
  }

  public void setQualityLevel(int qualityLevel) {
    this.qualityLevel = qualityLevel;
    postInvalidate();
  }

  public void setHighLevelColor(int color) {
    highLevelColor = color;
  }

  public void setLowLevelColor(int color) {
    lowLevelColor = color;
  }

  // Called through reflection by the loading animator.
  public void setLoadingColorReferencePoint(float value) {
    // Each animator frame stores a new point and redraws the bars.
    loadingColorReferencePoint = value;
    invalidate();
  }

  private void initialize() {
    loadingColorReferencePoint = -1f;
    qualityLevel = -1;
    paint = new Paint();
    paint.setAntiAlias(true);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawBubbles(canvas);
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    final int width = MeasureSpec.getSize(widthMeasureSpec);
    final int height = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(width, height);

    // Integer division: a 48 px wide view gives segmentWidth 9 and cornerRadius 4, and any
    // remainder is left unpainted at the right edge.
    segmentWidth = (width / 5);
    cornerRadius = segmentWidth / 2;
  }

  private void drawBubbles(Canvas canvas) {
    for (int i = 0; i < 3; i++) {
      // Each bar is followed by a gap of one segment width, so the bars occupy the first, third
      // and fifth fifths of the width.
      int left = i * segmentWidth * 2;
      int right = left + segmentWidth;
      float centerX = (left + right) / 2f;

      // With width 100 and segmentWidth 20, the centers sit at 0.1, 0.5 and 0.9 of the width.
      int currentColor = colorForSegment(i, centerX / ((float) getWidth()));
      paint.setColor(currentColor);
      canvas.drawRoundRect(new RectF(left, 0, right, getHeight()), cornerRadius, cornerRadius,
          paint);
    }
  }

  private int colorForSegment(int segment, float segmentPosition) {
    if (qualityLevel != -1) {
      // With qualityLevel 2, segments 0 and 1 are high and segment 2 is low; 0 makes all bars low
      // and 3 or more makes all bars high.
      if (segment <= qualityLevel - 1) {
        return highLevelColor;
      } else {
        return lowLevelColor;
      }
    } else {
      float distance = Math.abs(loadingColorReferencePoint - segmentPosition);
      return colorForDistance(distance);
    }
  }

  private int colorForDistance(float referencePointDistance) {
    if (referencePointDistance > SMOOTH_PART_PERCENTAGE) {
      return lowLevelColor;
    } else {
      // The blend factor falls linearly from 1 at the reference point to 0 at
      // SMOOTH_PART_PERCENTAGE; a distance of 0.2 gives 1 - 0.2/0.4333 ≈ 0.54 of the way from low
      // to high.
      float colorPercentage = 1 - referencePointDistance / SMOOTH_PART_PERCENTAGE;
      ArgbEvaluator argbEvaluator = new ArgbEvaluator();
      Object evaluate = argbEvaluator.evaluate(colorPercentage, lowLevelColor, highLevelColor);
      return (Integer) evaluate;
    }
  }
}
