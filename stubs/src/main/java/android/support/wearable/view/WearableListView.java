package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Stand-in for the Wear support library's WearableListView (android.support.wearable.view, not
 * served): a list that tells each row whether it sits at the center of the list or not.
 */
public class WearableListView extends ListView {

    /** A row told when it reaches the center of the list or leaves it. */
    public interface OnCenterProximityListener {
        void onCenterPosition(boolean animate);

        void onNonCenterPosition(boolean animate);
    }

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        notifyCenterProximity();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyCenterProximity();
    }

    private void notifyCenterProximity() {
        int center = getHeight() / 2;
        View central = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (central == null || Math.abs((child.getTop() + child.getBottom()) / 2 - center)
                    < Math.abs((central.getTop() + central.getBottom()) / 2 - center)) {
                central = child;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof OnCenterProximityListener) {
                if (child == central) {
                    ((OnCenterProximityListener) child).onCenterPosition(false);
                } else {
                    ((OnCenterProximityListener) child).onNonCenterPosition(false);
                }
            }
        }
    }
}
