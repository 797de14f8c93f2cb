/*
 * Repositions a RelativeLayout child as an AppBarLayout scrolls inside a CoordinatorLayout.
 * Whenever the bar moves, updateTitlePosition reloads the dimension resources and takes the
 * fraction of the bar scrolled away. It then interpolates the child's y position and side margins
 * between their expanded and collapsed values. Below API 21 it also uses titleHidden to hide the
 * child at full collapse and show it again afterwards.
 */
package com.elrefen.messenger.telcoprofile.ui;

import com.elrefen.messenger.R;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

public class TitleSubtitleBehavior extends CoordinatorLayout.Behavior {
    private Context context;
    private int leftMarginRange;
    private int leftMarginStart;
    private int rightMarginRange;
    private int rightMarginStart;
    private boolean titleHidden;
    private int verticalRange;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast requires the child to be a RelativeLayout.
        return isDependentAppBar(parent, (RelativeLayout) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateTitlePosition(parent, (RelativeLayout) child, dependency);
    }

    public TitleSubtitleBehavior(Context context, AttributeSet attrs) {
        this.context = context;
    }

    public boolean isDependentAppBar(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    public boolean updateTitlePosition(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        loadDimensions();
        float limit = (float) ((AppBarLayout) dependency).getTotalScrollRange();
        // Fraction of the app bar that has been scrolled away
        float percentage = Math.abs(dependency.getY()) / limit;
        // Worked example with a bar height of 200, a child of 40 and an action bar of 56. Expanded
        // (getY 0, percentage 0) gives 200-40 = 160 before the vertical offset. Collapsed with a
        // range of 144 (getY -144, percentage 1) gives 200-144-40-(56-40)/2 = 8, which centres the
        // child in the bar.
        float y = ((dependency.getHeight() + dependency.getY()) - ((float) child.getHeight())) - (((((float) getActionBarHeight()) - ((float) child.getHeight())) * percentage) / 2.0f);
        // The extra upward shift is the full verticalRange when expanded and fades to zero at full
        // collapse.
        y -= ((float) this.verticalRange) * (1.0f - percentage);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Margins grow linearly from start to start plus range. With a start of 16, a range of 56
        // and a percentage of 0.5, the margin is 28+16 = 44, and the int cast drops any fraction.
        lp.leftMargin = ((int) (((float) this.leftMarginRange) * percentage)) + this.leftMarginStart;
        lp.rightMargin = ((int) (((float) this.rightMarginRange) * percentage)) + this.rightMarginStart;
        child.setLayoutParams(lp);
        child.setY(y);
        // From API 21 on, visibility is never toggled; returning true tells CoordinatorLayout that
        // the child changed.
        if (Build.VERSION.SDK_INT >= 21) {
            return true;
        }
        // Before Lollipop the title is hidden while the app bar is fully collapsed
        if (this.titleHidden && percentage < 1.0f) {
            child.setVisibility(View.VISIBLE);
            this.titleHidden = false;
            return true;
        } else if (this.titleHidden || percentage != 1.0f) {
            return true;
        } else {
            // Reached only when the child is visible and the percentage is exactly 1.0, so the
            // hide happens once per collapse.
            child.setVisibility(View.GONE);
            this.titleHidden = true;
            return true;
        }
    }

    private void loadDimensions() {
        this.leftMarginStart = getDimensionPixelOffset(R.dimen.telco_profile_title_left_start);
        this.leftMarginRange = getDimensionPixelOffset(R.dimen.telco_profile_title_left_range);
        this.verticalRange = getDimensionPixelOffset(R.dimen.telco_profile_title_vertical_range);
        this.rightMarginStart = getDimensionPixelOffset(R.dimen.telco_profile_title_right_start);
        this.rightMarginRange = getDimensionPixelOffset(R.dimen.telco_profile_title_right_range);
    }

    private int getDimensionPixelOffset(int resource) {
        return this.context.getResources().getDimensionPixelOffset(resource);
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels. If the theme lacks it, 0 is used as
     * the bar height in the centring term.
     */
    private int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        if (this.context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, this.context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
