/*
 * Runs FeedbackProvider on a Robolectric activity whose content is a frame layout holding one 200
 * by 100 button, which serves as the tooltip anchor. Toasts are read back through ShadowToast.
 * Tooltips are found as the first child of the last view added under the content root. The last
 * test shows the provider reuses a single ToolTip, hiding it when asked to show new text.
 */
package com.elrefen.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.elrefen.messenger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ToolTip;

@RunWith(RobolectricTestRunner.class)
public class FeedbackProviderTest {

    private Activity activity;
    private FeedbackProvider feedbackProvider;
    private Button anchor;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = new Button(activity);
        FrameLayout layout = new FrameLayout(activity);
        // The anchor sits at the top of the layout, leaving no room above it for a tooltip.
        layout.addView(anchor, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(layout);
        feedbackProvider = new FeedbackProvider(activity);
    }

    @Test
    public void toastShows() {
        feedbackProvider.makeToast(R.string.app_name, Toast.LENGTH_SHORT).show();

        // Expects the app_name string resource to resolve to "Messenger".
        assertEquals("Messenger", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolTipShowsBelowATopAnchor() {
        ToolTip toolTip = feedbackProvider.showToolTip(anchor, "Filters").show();
        // Idles the main looper so posted layout and placement work runs before the views are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ToolTipView view = findToolTipView();
        assertTrue(toolTip.isShowing());
        assertEquals("Filters", view.getText().toString());
        // No room above the anchor, so it shows below it, pointing up.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tooltip_pointer_up).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tooltip_pointer_down).getVisibility());
    }

    @Test
    public void showingAgainMovesTheOneToolTip() {
        ToolTip first = feedbackProvider.showToolTip(anchor, "Filters").show();
        ToolTip second = feedbackProvider.showToolTip(anchor, "Call saving");

        // Asking again returns the same ToolTip, now hidden, and the new text appears on the next
        // show.
        assertSame(first, second);
        assertFalse(first.isShowing());
        second.show();
        assertEquals("Call saving", findToolTipView().getText().toString());
    }

    private ToolTipView findToolTipView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the tooltip container being the last child added to the content view, with the
        // ToolTipView as its first child.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return (ToolTipView) container.getChildAt(0);
    }
}
