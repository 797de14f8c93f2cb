/*
 * Progress bar that rebuilds each progress drawable it is given so that its fill layers are
 * wrapped in RoundedCornerDrawable. Layer lists are walked recursively. Layers with the progress
 * or secondaryProgress id get wrapped, using a corner radius taken from a dimension resource.
 * Every other layer passes through unchanged.
 */
package com.elrefen.messenger.ui.views;

import com.elrefen.messenger.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.RoundedCornerDrawable;

public class RoundIndicatorProgressBar extends ProgressBar {

    public RoundIndicatorProgressBar(Context context) {
        this(context, null);
    }

    public RoundIndicatorProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIndicatorProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setProgressDrawable(Drawable drawable) {
        // The top-level call passes false, so a plain drawable that is not a layer list is set
        // unchanged.
        super.setProgressDrawable(wrapProgressDrawable(drawable, false));
    }

    /**
     * A nested layer list does not inherit the flag: its children are wrapped only if their own
     * ids mark them as progress layers.
     */
    private Drawable wrapProgressDrawable(Drawable original, boolean isProgressLayer) {
        if (original instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) original;
            int layerCount = layerDrawable.getNumberOfLayers();

            Drawable[] layers = new Drawable[layerCount];

            for (int i = 0; i < layerCount; i++) {
                int id = layerDrawable.getId(i);
                boolean isProgressLayerId = id == android.R.id.progress ||
                        id == android.R.id.secondaryProgress;

                layers[i] = wrapProgressDrawable(layerDrawable.getDrawable(i), isProgressLayerId);
            }

            LayerDrawable newDrawable = new LayerDrawable(layers);
            // Layer ids are copied onto the new LayerDrawable because ProgressBar finds its
            // progress layers by id; without them, level changes would not reach the fill.
            for (int i = 0; i < layerCount; i++) {
                newDrawable.setId(i, layerDrawable.getId(i));
            }

            return newDrawable;
        } else if (isProgressLayer) {
            return new RoundedCornerDrawable(original, getContext().getResources().getDimension(R.dimen.progress_corner_radius));
        } else {
            return original;
        }
    }
}
