/*
 * Drives DialerActivity, started from an intent carrying "msisdn", through its keypad with touch
 * events. The first test checks the number field, the VoipService intent the dialer starts, and
 * that the activity finishes. The second test renders the dialer natively at a small screen size
 * and checks that the header text is dark and that the contact line is not clipped.
 */
package com.elrefen.messenger.voip.feature.dialer.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrefen.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DialerActivityTest {

    /**
     * Indexed by digit: KEYS[d] is the button for d.
     */
    private static final int[] KEYS = {R.id.zero_button, R.id.one_button, R.id.two_button, R.id.three_button,
            R.id.four_button, R.id.five_button, R.id.six_button, R.id.seven_button, R.id.eight_button, R.id.nine_button};

    /**
     * The event is at (0, 0) with the current uptime; the keys react to touch events rather than
     * to performClick.
     */
    private static void touch(View key, int action) {
        key.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    /**
     * A tap is a down event followed by an up event.
     */
    private static void press(View key) {
        touch(key, MotionEvent.ACTION_DOWN);
        touch(key, MotionEvent.ACTION_UP);
    }

    @Test
    public void keysGoIntoTheNumberLongZeroIsPlusAndTheCallGoesOut() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, DialerActivity.class.getName()).putExtra("msisdn", "600111222");
        DialerActivity dialer = Robolectric.buildActivity(DialerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText number = dialer.findViewById(R.id.et_enter_phone_number);
        assertEquals("600111222", number.getText().toString());

        // A long click on delete clears the number. Then a long press on zero types "+", the
        // digits 346001112229 follow, and one delete removes the trailing 9, leaving
        // "+34600111222".
        dialer.findViewById(R.id.ib_delete_number).performLongClick();
        View zero = dialer.findViewById(R.id.zero_button);
        // The long click is framed by real down and up events; the up does not add a '0'.
        touch(zero, MotionEvent.ACTION_DOWN);
        zero.performLongClick();
        touch(zero, MotionEvent.ACTION_UP);
        for (char digit : "346001112229".toCharArray()) {
            // digit - '0' turns the character into its index in KEYS.
            press(dialer.findViewById(KEYS[digit - '0']));
        }
        dialer.findViewById(R.id.ib_delete_number).performClick();
        assertEquals("+34600111222", number.getText().toString());

        dialer.findViewById(R.id.bt_voip_start_call_option_on).performClick();
        Intent call = shadowOf(app).getNextStartedService();
        // The remote JID is the number without "+" at msisdn.messenger.example. After the call is
        // placed, the field is empty and the dialer finishes.
        assertEquals("com.elrefen.messenger.service.voip.VoipService", call.getComponent().getClassName());
        assertEquals("34600111222@msisdn.messenger.example",
                call.getStringExtra("com.elrefen.android.client.voip.VoipIntentExtra.REMOTE_JID"));
        assertEquals("", number.getText().toString());
        assertTrue(dialer.isFinishing());
    }

    /**
     * A 320×470 dp mdpi screen with native graphics, so text colours and layout are really
     * measured.
     */
    @Test @Config(qualifiers = "w320dp-h470dp-mdpi") @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHeaderReadsOnWhiteAndTheContactLineShowsWholeAboveTheKeypad() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, DialerActivity.class.getName()).putExtra("msisdn", "600111222");
        DialerActivity dialer = Robolectric.buildActivity(DialerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView quality = dialer.findViewById(R.id.network_quality_feedback_text);
        // A luminance below 0.5 means dark text, which reads on a white header.
        assertTrue(Color.luminance(quality.getCurrentTextColor()) < 0.5f);
        TextView contact = dialer.findViewById(R.id.tv_contact_info);
        // A view as tall as its text layout shows every line of text whole.
        assertEquals(contact.getLayout().getHeight(), contact.getHeight());
    }
}
