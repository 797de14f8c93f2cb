/*
 * Compound view that shows an uppercased title above a progress bar whose value animates to each
 * new target instead of jumping. The constructor inflates the layout into this view, finds both
 * children and shows the starting value. After that, setProgress runs a one-second animation from
 * the stored value to the target. Each frame writes back into that stored value, so a later call
 * starts from wherever the bar currently is.
 */
package com.elrefen.messenger.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrefen.messenger.R;

public class ConsumptionIndicator extends LinearLayout {

    private TextView titleView;
    private ProgressBar progressBar;
    /**
     * Starts full at 100 and follows each animation frame, so it always holds the value the bar
     * last showed.
     */
    private int progress = 100;

    public ConsumptionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's views as its children, so the
        // lookups below find them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.consumption_indicator, this);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.setProgress(progress);
    }

    public void setTitle(String title) {
        // title must be non-null; String.toUpperCase() uses the default locale.
        titleView.setText(title.toUpperCase());
    }

    public void setProgress(int progress) {
        animateProgress(progress);
    }

    public void setProgressDrawable(int progressDrawable) {
        progressBar.setProgressDrawable(getContext().getResources().getDrawable(progressDrawable));
    }

    /**
     * Example: with progress at 100, a call with 40 animates 100 to 40 over 1000 ms, starting
     * slowly and speeding up because of the accelerate interpolator.
     */
    private void animateProgress(int newProgress) {
        ValueAnimator progressAnimator = new ValueAnimator();
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = (Integer) valueAnimator.getAnimatedValue();
                progressBar.setProgress(progress);
            }
        });
        progressAnimator.setIntValues(progress, newProgress);
        progressAnimator.setDuration(1000);
        progressAnimator.setInterpolator(new AccelerateInterpolator());
        progressAnimator.start();
    }

}
