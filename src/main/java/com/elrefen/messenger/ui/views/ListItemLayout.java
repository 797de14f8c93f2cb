/*
 * Row view for a wearable list that stands out when it sits at the center. The constructor reads
 * the dim alpha and the two circle colors from resources once. Inflation then supplies the circle
 * and name children. The list's center callbacks switch between full opacity with the selected
 * color and a dimmed name with the unselected color. The circle is recolored only when its
 * drawable is a GradientDrawable; otherwise it is dimmed through alpha.
 */
package com.elrefen.messenger.ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrefen.messenger.R;

import android.support.v4.content.ContextCompat;

public class ListItemLayout extends LinearLayout implements WearableListView.OnCenterProximityListener {

    /**
     * The resource holds a percentage; for example, 40 becomes 0.4f.
     */
    private final float dimAlpha;
    private final int unselectedColor;
    private final int selectedColor;

    private ImageView circleView;
    private TextView nameView;

    public ListItemLayout(Context context) {
        this(context, null);
    }

    public ListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dimAlpha = getResources().getInteger(R.integer.list_item_dim_alpha) / 100.0f;
        unselectedColor = ContextCompat.getColor(context, R.color.list_item_unselected);
        selectedColor = ContextCompat.getColor(context, R.color.list_item_selected);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, so they are looked up here and stay null
        // until then.
        circleView = (ImageView) findViewById(R.id.circle);
        nameView = (TextView) findViewById(R.id.name);
    }

    @Override
    public void onCenterPosition(boolean animate) {
        nameView.setAlpha(1.0f);
        // Resets the alpha even for gradient circles, which undoes the dimming that non-gradient
        // drawables receive.
        circleView.setAlpha(1.0f);
        if (circleView.getDrawable() instanceof GradientDrawable) {
            ((GradientDrawable) circleView.getDrawable()).setColor(selectedColor);
        }
    }

    @Override
    public void onNonCenterPosition(boolean animate) {
        // Gradient circles keep their alpha and show the unselected state through color alone.
        if (circleView.getDrawable() instanceof GradientDrawable) {
            ((GradientDrawable) circleView.getDrawable()).setColor(unselectedColor);
        } else {
            circleView.setAlpha(dimAlpha);
        }
        nameView.setAlpha(dimAlpha);
    }
}
