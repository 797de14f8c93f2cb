/*
 * A tool tip view that sits in a parent container and points an arrow at an anchor view. Placement
 * needs the tool tip's own width, which is only known once it has been measured. Because of this,
 * init registers a one-shot pre-draw listener. Positioning and animation happen only when both the
 * first pre-draw has run and attachToView has supplied options. Whichever of the two comes second
 * triggers layoutAndAnimate. Clicks on the body and on the close button go to an optional
 * ToolTipListener.
 */
package com.elrefen.ui.feedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.ToolTipOptions;
import unnamed.ToolTipStyle;

public class ToolTipView extends RelativeLayout implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener {

    /**
     * Callbacks are delivered only if a listener was set; body clicks and close-button clicks
     * arrive through separate methods.
     */
    public interface ToolTipListener {
        void onToolTipClicked(ToolTipView toolTipView);

        void onCloseClicked(ToolTipView toolTipView);
    }

    /**
     * Layout.
     */
    private ViewGroup contentView;
    private TextView textView;
    private ImageView pointerUp;
    private ImageView pointerDown;
    private ImageView closeButton;

    private View anchorView;
    private ToolTipOptions options;
    private ToolTipListener listener;
    /**
     * Captured in onPreDraw; it stays 0 before that, which is why layout waits for the first
     * pre-draw.
     */
    private int tooltipWidth;
    /**
     * Anchor position relative to the tool tip's parent container, recomputed on each
     * layoutAndAnimate.
     */
    private int anchorX;
    private int anchorY;
    /**
     * Set once by onPreDraw; lets attachToView know whether it can lay out immediately.
     */
    private boolean preDrawDone;

    public ToolTipView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Inflates the tooltip layout as children of this view; the findViewById lookups below
        // depend on those ids existing in it.
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.tooltip, this, true);
        contentView = (ViewGroup) findViewById(ResourceIds.Id.tooltip_content);
        pointerUp = (ImageView) findViewById(ResourceIds.Id.tooltip_pointer_up);
        textView = (TextView) findViewById(ResourceIds.Id.tooltip_text);
        pointerDown = (ImageView) findViewById(ResourceIds.Id.tooltip_pointer_down);
        closeButton = (ImageView) findViewById(ResourceIds.Id.close_button);
        setOnClickListener(this);

        ViewTreeObserver observer = getViewTreeObserver();
        // Fires before the first draw, when getWidth is valid; positioning is deferred until then.
        observer.addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = getViewTreeObserver();
        // Removing the listener first makes this run only once, even though the tree fires
        // pre-draw on every frame.
        observer.removeOnPreDrawListener(this);

        preDrawDone = true;
        tooltipWidth = getWidth();

        // Now the tooltip width can be used. If options were attached
        // before the first draw, lay out now.
        if (options != null) {
            layoutAndAnimate();
        }
        // Returning true lets this frame draw instead of being cancelled.
        return true;
    }

    public void attachToView(ToolTipOptions options, View view) {
        this.options = options;
        this.anchorView = view;

        // Literal text takes precedence over a resource id; a resource id of 0 means none. If
        // neither is given, the inflated text is kept.
        if (this.options.getText() != null) {
            textView.setText(this.options.getText());
        } else if (this.options.getTextResId() != 0) {
            textView.setText(this.options.getTextResId());
        }
        if (this.options.getMaxWidth() > 0) {
            textView.setMaxWidth(this.options.getMaxWidth());
        }
        if (this.options.hasCloseButton()) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCloseClicked(ToolTipView.this);
                    }
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }

        applyStyle(this.options.getStyle());

        int paddingSize = this.options.getPadding();
        // Only horizontal padding is applied, and only for positive values; zero or negative
        // leaves the current padding unchanged.
        if (paddingSize > 0) {
            setPadding(paddingSize, 0, paddingSize, 0);
        }

        // If measurement already happened, lay out now; otherwise onPreDraw will do it once it
        // sees options set.
        if (preDrawDone) {
            layoutAndAnimate();
        }
    }

    private void applyStyle(ToolTipStyle toolTipStyle) {
        contentView.setBackgroundResource(toolTipStyle.getBackgroundResId());
        pointerUp.setImageResource(toolTipStyle.getPointerUpResId());
        pointerDown.setImageResource(toolTipStyle.getPointerDownResId());
        // getTextColor returns a color resource id, which is resolved here to an actual color
        // value.
        textView.setTextColor(getResources().getColor(toolTipStyle.getTextColor()));
        closeButton.setImageResource(toolTipStyle.getCloseButtonResId());
    }

    public CharSequence getText() {
        return textView.getText();
    }

    @SuppressLint("NewApi")
    private void layoutAndAnimate() {
        int topWindow = 0;

        // Get anchor coordinates
        int[] location = new int[2];
        int[] outLocation = new int[2];
        Rect r = new Rect();
        anchorView.getLocationOnScreen(location); // Relative to screen
        anchorView.getWindowVisibleDisplayFrame(r); // Relative to app window
        ((View) getParent()).getLocationOnScreen(outLocation);
        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();
        // Subtracting the parent's screen position turns screen coordinates into the parent's
        // space. For example, an anchor at screen (300, 500) under a parent at (0, 100) gives
        // anchorX 300 and anchorY 400.
        anchorX = location[0] - outLocation[0];
        anchorY = location[1] - outLocation[1];

        // Arrow x coordinate
        int xTip = anchorX + anchorWidth / 2;
        // Tooltip top when shown above or below the anchor
        float yUpPointing = anchorY - getHeight();
        float yDownTarget = anchorY + anchorHeight;

        float yTarget;

        // tooltip x, kept inside the visible frame
        float tooltipX;
        // Centers the tool tip on the anchor, then clamps it. With anchorX 300, anchor width 100
        // and tooltipWidth 200, xTip is 350 and tooltipX is 250. If r.right is 400, then 250+200
        // exceeds it, so tooltipX becomes 200. The right clamp is applied last, so it wins.
        tooltipX = Math.max(0, xTip - tooltipWidth / 2);
        if (tooltipX + tooltipWidth > r.right) {
            tooltipX = r.right - tooltipWidth;
        }
        setX(tooltipX);
        // Must come after setX, because setPointerCenterX subtracts the current getX.
        setPointerCenterX(xTip);

        // Whether tooltip shows above (pointing down) or below (pointing up)
        boolean pointUp = yUpPointing < topWindow;
        // If showing above would put the top above 0, the tool tip goes below the anchor instead.
        // For example, anchorY 50 and height 80 give -30, so it is placed at anchorY plus the
        // anchor height.
        yTarget = pointUp ? yDownTarget : yUpPointing;

        // We have an up-arrow and a down-arrow; show only one of them.
        if (android.os.Build.VERSION.SDK_INT < 11) {
            pointerUp.setAlpha(pointUp ? 1 : 0);
            pointerDown.setAlpha(pointUp ? 0 : 1);
        } else {
            pointerUp.setVisibility(pointUp ? View.VISIBLE : View.GONE);
            pointerDown.setVisibility(!pointUp ? View.VISIBLE : View.GONE);
        }

        final List<Animator> animationList = new ArrayList<Animator>();
        // Type 101 adds X and Y translations and type 102 adds a Y translation only; any other
        // value adds no translation animators.
        if (options.getAnimationType() == 101) {
            // grow out of the anchor's centre
            animationList.add(ObjectAnimator.ofFloat(this, TRANSLATION_Y,
                    anchorY + anchorView.getHeight() / 2 - getHeight() / 2,
                    yTarget));
            animationList.add(ObjectAnimator.ofFloat(this, TRANSLATION_X,
                    anchorX + anchorView.getWidth() / 2 - tooltipWidth / 2, tooltipX));
        } else if (options.getAnimationType() == 102) {
            // slide in from the top
            animationList.add(ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0, yTarget));
        }

        animationList.add(ObjectAnimator.ofFloat(this, SCALE_X, 0.0f, 1.0f));
        animationList.add(ObjectAnimator.ofFloat(this, SCALE_Y, 0.0f, 1.0f));
        animationList.add(ObjectAnimator.ofFloat(this, ALPHA, 0.0f, 1.0f));

        final AnimatorSet animationSet = new AnimatorSet();
        animationSet.setDuration(options.getAnimationDuration());
        // Scale and alpha go from 0 to 1 at the same time as any translations, all over the
        // options' duration.
        animationSet.playTogether(animationList);

        // Before API 11, move the view through its margins once the animation ends
        if (android.os.Build.VERSION.SDK_INT < 11) {
            final float finalX = tooltipX;
            // Copied into final locals so the anonymous listener can capture them.
            final float finalY = yTarget;

            animationSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                    layoutParams.leftMargin = (int) finalX;
                    layoutParams.topMargin = (int) finalY;
                    // After the animation, the final position is moved into margins and the X and
                    // Y offsets are reset, so the view is not placed twice.
                    setX(0);
                    setY(0);
                    setLayoutParams(layoutParams);
                }
            });
        }

        animationSet.start();

    }

    @SuppressLint("NewApi")
    public void setPointerCenterX(int x) {
        // Uses the wider of the two arrows so both line up. Parent-space x becomes local x: with x
        // 350, arrowWidth 20 and getX 200, the arrow is placed at 140.
        int arrowWidth = Math.max(pointerUp.getMeasuredWidth(), pointerDown.getMeasuredWidth());
        pointerUp.setX(x - arrowWidth / 2 - getX());
        pointerDown.setX(x - arrowWidth / 2 - getX());
    }

    public void setToolTipListener(ToolTipListener listener) {
        this.listener = listener;
    }

    public void removeFromParent() {
        if (getParent() != null) {
            View toolTipParentView = (View) getParent();
            // Removes the tool tip's parent container from its own parent, not just this view; the
            // grandparent must be a ViewGroup.
            ViewGroup anchorParentView = (ViewGroup) toolTipParentView.getParent();
            anchorParentView.removeView(toolTipParentView);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks anywhere on the tool tip body land here; the close button has its own listener
        // set in attachToView.
        if (listener != null) {
            listener.onToolTipClicked(this);
        }
    }

}
