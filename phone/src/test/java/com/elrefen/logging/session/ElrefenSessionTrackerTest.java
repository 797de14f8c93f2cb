/*
 * Drives ElrefenSessionTracker with a fake clock and reads what it writes to SessionStorage as
 * JSON records with type, start and end. A screen record is written when a screen or external
 * activity ends, and a session record closes the visit. The tests check that time spent in an
 * external activity for more than 30 seconds splits one session into two, while a shorter stay
 * keeps a single session.
 */
package com.elrefen.logging.session;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.BuildVersion;
import unnamed.ScreenName;
import unnamed.SessionStorage;
import com.elrefen.messenger.util.TimeProvider;
import unnamed.UrlMapper;

@RunWith(RobolectricTestRunner.class)
public class ElrefenSessionTrackerTest {

    /**
     * The tracker names screen records from this annotation, which the first test reads back as
     * chat_list.
     */
    @ScreenName("chat_list")
    public static class ChatListActivity extends Activity {
    }

    /**
     * A clock whose time starts at 0 and only moves when a test sets now.
     */
    private static class Clock extends TimeProvider {
        long now;

        @Override public long currentTimeMillis() {
            return now;
        }
    }

    private final Clock clock = new Clock();
    private final SessionStorage storage = new SessionStorage();
    private ElrefenSessionTracker tracker;
    private Activity screen;

    @Before
    public void setUp() {
        // get() runs no lifecycle callbacks. The tracker is told about the screen directly through
        // its track and stop calls.
        screen = Robolectric.buildActivity(ChatListActivity.class).get();
        tracker = new ElrefenSessionTracker(screen, clock, new UrlMapper(), new BuildVersion(), storage);
    }

    @Test
    public void trackedScreenOpensAndClosesASession() {
        clock.now = 1000;
        tracker.trackActivity(screen);
        clock.now = 5000;
        tracker.stopActivity(screen);

        List<JSONObject> records = storage.getRecords();
        assertEquals(2, records.size());
        assertRecord(records.get(0), "screen", 1000, 5000);
        assertEquals("chat_list", records.get(0).optString("name"));
        assertRecord(records.get(1), "session", 1000, 5000);
    }

    @Test
    public void externalActivityOver30SecondsEndsTheSessionAtTheLimit() {
        // Runs at time 0, so the session starts at 0.
        tracker.trackActivity(screen);
        clock.now = 10000;
        tracker.trackExternalActivity(ElrefenSessionTracker.ExternalActivity.CAMERA);
        clock.now = 50000;
        tracker.trackActivity(screen);
        tracker.stopActivity(screen);

        List<JSONObject> records = storage.getRecords();
        // Four records: the camera screen, the closed session, then the screen and the new session
        // after the return.
        assertEquals(4, records.size());
        // The camera record runs from 10000 to the limit, 10000 + 30000 = 40000, not to the return
        // at 50000.
        assertRecord(records.get(0), "screen", 10000, 40000);
        assertEquals("camera", records.get(0).optString("name"));
        assertRecord(records.get(1), "session", 0, 40000);
        // The screen after it opens a new session.
        assertRecord(records.get(3), "session", 50000, 50000);
    }

    @Test
    public void externalActivityWithin30SecondsKeepsTheSession() {
        tracker.trackActivity(screen);
        clock.now = 10000;
        tracker.trackExternalActivity(ElrefenSessionTracker.ExternalActivity.GALLERY);
        clock.now = 35000;
        tracker.trackActivity(screen);
        clock.now = 36000;
        tracker.stopActivity(screen);

        List<JSONObject> records = storage.getRecords();
        // The return comes after 25000 ms, under the limit. That gives three records and one
        // session running from 0 to the stop at 36000.
        assertEquals(3, records.size());
        assertRecord(records.get(0), "screen", 10000, 35000);
        assertRecord(records.get(2), "session", 0, 36000);
    }

    /**
     * optLong returns 0 for a missing field, so a record with no start still matches an expected
     * start of 0.
     */
    private static void assertRecord(JSONObject record, String type, long start, long end) {
        assertEquals(type, record.optString("type"));
        assertEquals(start, record.optLong("start"));
        assertEquals(end, record.optLong("end"));
    }
}
