/*
 * Tests that a DialpadFragment key shows its digit and letters, plays its DTMF tone when tapped,
 * and passes its key code to the KeypadListener. It also tests that a long press on zero sends
 * KEYCODE_PLUS and reports the long press.
 */
package com.elrefen.messenger.voip.feature.dialer.ui.view;

import static org.junit.Assert.assertEquals;

import android.media.ToneGenerator;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elrefen.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeypadListener;

@RunWith(RobolectricTestRunner.class)
public class DialpadTest {

    /**
     * Key codes the pad sends, in order, and a count of long presses.
     */
    private final List<Integer> keys = new ArrayList<>();
    private int longPresses;

    /**
     * Only sendKey and onLongPressed record anything; the other listener methods do nothing.
     */
    private final KeypadListener host = new KeypadListener() {
        @Override public void sendKey(int keyCode) { keys.add(keyCode); }
        @Override public void onLongPressed() { longPresses++; }
        @Override public void deleteDigit() { }
        @Override public String getPhoneNumber() { return null; }
        @Override public void requestRefresh() { }
        @Override public void hideViews() { }
        @Override public void clearNumber() { }
    };

    private static void touch(View key, int action) {
        key.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    @Test
    public void keysPlayTheirToneAndReachTheHostLongZeroIsPlus() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialpadFragment pad = new DialpadFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pad).commitNow();
        // The listener is set after commitNow, once the pad's views exist.
        pad.setKeypadListener(host);
        View five = activity.findViewById(R.id.five_button);
        assertEquals("5", ((TextView) five.findViewById(R.id.dialpad_key_number)).getText().toString());
        assertEquals("JKL", ((TextView) five.findViewById(R.id.dialpad_key_letters)).getText().toString());
        // The star key hides its letters view.
        assertEquals(View.GONE, activity.findViewById(R.id.star_button).findViewById(R.id.dialpad_key_letters).getVisibility());

        // Down and up on 5 send KEYCODE_5 and play TONE_DTMF_5; the long click on zero sends
        // KEYCODE_PLUS and counts one long press.
        touch(five, MotionEvent.ACTION_DOWN);
        touch(five, MotionEvent.ACTION_UP);
        activity.findViewById(R.id.zero_button).performLongClick();

        assertEquals(List.of(KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_PLUS), keys);
        assertEquals(1, longPresses);
        // Only the tap plays a tone; the long press on zero plays none.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(ToneGenerator.TONE_DTMF_5, ShadowToneGenerator.getPlayedTones().get(0).type());
    }
}
