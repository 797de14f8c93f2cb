/*
 * Composite view that pairs a NetworkQualityBubbleView with a NetworkQualityTextView and turns a
 * QualityLevel into a bar count and an optional message. Construction injects the mapper, inflates
 * the child layout and then applies styled attributes, so the children exist before colors and
 * sizes are set on them. startLoading runs the bar sweep, setQuality stops it and shows a level,
 * and restart returns both children to the no-level state.
 */
package com.elrefen.messenger.voip.ui.component.networkquality;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elrefen.messenger.R;
import com.elrefen.messenger.voip.quality.QualityLevel;

import javax.inject.Inject;

import unnamed.QualityLevelUiMapper;
import unnamed.ViewComponentLocator;

public class NetworkQualityFeedback extends LinearLayout {

  @Inject public QualityLevelUiMapper qualityLevelUiMapper;

  private Resources resources;

  /**
   * Read from styled attribute index 0; when false, setQuality only updates the bars and leaves
   * the text view as it is.
   */
  private boolean showFeedbackText;

  private NetworkQualityBubbleView bubbleView;
  private NetworkQualityTextView feedbackTextView;

  public NetworkQualityFeedback(Context context) {
    this(context, null);
  }

  public NetworkQualityFeedback(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NetworkQualityFeedback(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initFromAttributes(context, attrs, defStyle);
  }

  /**
   * Level -1 puts the bars back in loading coloring, frozen at the last reference point until
   * startLoading runs again; the text view is hidden and reset so its next animated message types
   * out again.
   */
  public void restart() {
    bubbleView.stopLoadingAnimation();
    bubbleView.setQualityLevel(-1);
    feedbackTextView.setVisibility(GONE);
    feedbackTextView.restart();
  }

  public void startLoading() {
    bubbleView.startLoadingAnimation();
  }

  public void setQuality(final QualityLevel qualityLevel) {
    // Posted to this view's message queue, so the update runs on the UI thread after earlier
    // posted work, whatever thread calls setQuality.
    post(new Runnable() {
      @Override public void run() {
        bubbleView.stopLoadingAnimation();
        bubbleView.setQualityLevel(qualityLevelUiMapper.getBubbleLevel(qualityLevel));
        if (showFeedbackText) {
          setFeedbackText(qualityLevel);
        }
      }
    });
  }

  private void initFromAttributes(Context context, AttributeSet attrs, int defStyle) {
    inflateLayout(context);

    // The R.styleable.NetworkQualityFeedback array fixes the attribute order that the numeric
    // indices in applyStyle rely on.
    TypedArray typedArray = context.getTheme()
        .obtainStyledAttributes(attrs, R.styleable.NetworkQualityFeedback, defStyle, 0);
    try {
      applyStyle(typedArray);
    } finally {
      // Recycled in finally so the TypedArray is returned even if applyStyle throws.
      typedArray.recycle();
    }
  }

  private void inflateLayout(Context context) {
    // Injection runs before inflation so qualityLevelUiMapper is set before any later use.
    injectDependencies(context);
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Attaching to this as root places the inflated children inside this LinearLayout, which lets
    // the findViewById calls below locate them.
    inflater.inflate(R.layout.network_quality_feedback, this, true);

    bubbleView = (NetworkQualityBubbleView) findViewById(R.id.network_quality_feedback_level);
    feedbackTextView = (NetworkQualityTextView) findViewById(R.id.network_quality_feedback_text);
    resources = getResources();
  }

  private void applyStyle(TypedArray typedArray) {
    showFeedbackText = typedArray.getBoolean(0, false);
    feedbackTextView.setTextColor(typedArray.getColor(
        4,
        resources.getColor(R.color.debug_tab_text)
    ));

    boolean showBackground =
        typedArray.getBoolean(1, false);
    if (showBackground) {
      // The drawable must resolve to a GradientDrawable, otherwise this cast throws
      // ClassCastException.
      setBackgroundResource(R.drawable.network_quality_feedback_background);
      ((GradientDrawable) getBackground()).setColor(typedArray.getColor(
          5,
          resources.getColor(R.color.network_quality_background)
      ));
    } else {
      // Resource id 0 removes any background.
      setBackgroundResource(0);
    }

    // getDimension returns pixels, so the 48 fallback means 48 px, not 48 dp; the bubble view's
    // onMeasure later divides this width into bar slots.
    bubbleView.getLayoutParams().width = (int) typedArray.getDimension(
        2,
        48.0F
    );
    bubbleView.getLayoutParams().height = (int) typedArray.getDimension(
        3,
        48.0F
    );

    bubbleView.setHighLevelColor(typedArray.getColor(
        7,
        resources.getColor(R.color.network_quality_high)
    ));
    bubbleView.setLowLevelColor(typedArray.getColor(
        6,
        resources.getColor(R.color.network_quality_low)
    ));
  }

  private void setFeedbackText(QualityLevel qualityLevel) {
    // Cleared first so the old message disappears before the new one is set or typed in.
    feedbackTextView.setText(null);
    String text = resources.getString(qualityLevelUiMapper.getTextResId(qualityLevel));

    // NO_CONNECTION text appears at once. Any other level goes through setAnimatedText, which
    // types the text only on the first call after a restart and sets it directly afterwards.
    if (qualityLevel == QualityLevel.NO_CONNECTION) {
      feedbackTextView.setText(text);
    } else {
      feedbackTextView.setAnimatedText(text);
    }
    feedbackTextView.setVisibility(VISIBLE);
  }

  private void injectDependencies(Context context) {
    ViewComponentLocator.from(context).inject(this);
  }
}
