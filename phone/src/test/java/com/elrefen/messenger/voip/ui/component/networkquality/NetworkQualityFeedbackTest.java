/*
 * Builds the network quality view with its feedback text turned on by attribute. It sets quality
 * levels and checks the text's visibility and wording, and also checks that restart hides the
 * text.
 */
package com.elrefen.messenger.voip.ui.component.networkquality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.voip.quality.QualityLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NetworkQualityFeedbackTest {

    @Test
    public void showsTheTextOfEachQualityLevel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set built in code turns the feedback text on, as a layout attribute would.
        NetworkQualityFeedback feedback = new NetworkQualityFeedback(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.nqfShowFeedbackText, "true").build());
        activity.setContentView(feedback);
        TextView text = feedback.findViewById(R.id.network_quality_feedback_text);

        feedback.setQuality(QualityLevel.NO_CONNECTION);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("No connection", text.getText().toString());

        feedback.restart();
        assertEquals(View.GONE, text.getVisibility());
        feedback.setQuality(QualityLevel.GOOD);
        // The clock moves on a second before GOOD's text is checked. NO_CONNECTION's text was
        // checked after running only work that was already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Good connection", text.getText().toString());
    }
}
