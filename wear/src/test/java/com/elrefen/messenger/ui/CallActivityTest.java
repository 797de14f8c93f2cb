/*
 * Tests the call screen both ways: swiping its buttons sends the answer or the decline to the
 * phone, and a call state that the phone puts on the data layer opens the screen with a matching
 * Call. Because the work runs through started services, the helpers pump those services up to 50
 * times until a message or an activity start appears.
 */
package com.elrefen.messenger.ui;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elrefen.commonswear.model.Call;
import com.elrefen.messenger.R;
import com.google.android.gms.wearable.DataMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.PairedPhone;
import start.StartApp;
import stubs.wearable.PlayServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    private CallActivity activity;

    @Before
    public void startIncomingCall() {
        // Resets the stub and connects the "phone" node, so messages sent by the screen are
        // addressed to "phone".
        new PairedPhone().run();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra("call", new Call("ana@elrefen", "Ana Lopez", null, Call.State.INCOMING));
        activity = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCallerAndSendsTheAcceptToThePhone() throws Exception {
        assertEquals("Ana Lopez", ((TextView) activity.findViewById(R.id.staticText)).getText().toString());

        // Drags the accept button left by half the screen width. On a 320-pixel-wide screen, for
        // example, dx is -160, so the touch moves from x 100 to x -60.
        swipe(activity.findViewById(R.id.btnAcceptCall), -activity.getResources().getDisplayMetrics().widthPixels / 2);

        assertEquals("phone/answer_call", sentToThePhone());
    }

    @Test
    public void sendsTheRejectToThePhone() throws Exception {
        // The decline button is dragged the other way, to the right by half the screen width.
        swipe(activity.findViewById(R.id.btnCancelCall), activity.getResources().getDisplayMetrics().widthPixels / 2);

        assertEquals("phone/decline_call", sentToThePhone());
    }

    @Test
    public void anIncomingCallOnThePhoneOpensTheCallScreenWhichFollowsIt() throws Exception {
        Call incoming = callThePhoneReports("RINGING_INCOMING");
        assertEquals(Call.State.INCOMING, incoming.getState());
        // The expected name is the part of the jid before "@", with the domain dropped.
        assertEquals("34600333444", incoming.getName());
        assertEquals(Call.State.ACTIVE, callThePhoneReports("CALL_IN_PROGRESS").getState());
    }

    /** The phone puts its call state: the call screen is opened with the call as its extra. */
    private static Call callThePhoneReports(String state) throws Exception {
        DataMap callState = new DataMap();
        callState.putString("state", state);
        callState.putString("jid", "34600333444@msisdn.messenger.example");
        PlayServices.putDataItem("/call_state", callState);
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = null;
        // Stops at the first started activity, or after 50 passes if none starts.
        for (int i = 0; i < 50 && (opened = shadowOf(app).getNextStartedActivity()) == null; i++) {
            StartApp.runStartedServices(app);
        }
        assertEquals(CallActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getParcelableExtra("call");
    }

    private static void swipe(View button, float dx) {
        long now = SystemClock.uptimeMillis();
        // The last argument is the meta state. All three events share a y of 10 and a down time,
        // 50 ms apart, so they form one gesture.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100 + dx, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100 + dx, 10, 0));
    }

    private static String sentToThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Pumps started services until the stub records a message, at most 50 times.
        for (int i = 0; i < 50 && PlayServices.getSentMessages().isEmpty(); i++) {
            StartApp.runStartedServices(app);
        }
        // Exactly one message must go out, so a swipe that sent both answer and decline would fail
        // here.
        assertTrue(PlayServices.getSentMessages().size() == 1);
        return PlayServices.getSentMessages().get(0).toString();
    }
}
